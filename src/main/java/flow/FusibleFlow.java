package flow;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract interface FusibleFlow extends Flow {

    abstract class DefaultImpls {
        // Each bit set in the mask replaces the matching argument with its default.
        public static Flow fuse(FusibleFlow flow, CoroutineContext paramCoroutineContext, int paramInt, BufferOverflow paramBufferOverflow, int paramInt2, Object paramObject) {
            // A non-null marker means a super call with defaults, which is unsupported here.
            if (paramObject != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            paramCoroutineContext = ((paramInt2 & 0x1) != 0) ? EmptyCoroutineContext.INSTANCE : paramCoroutineContext;
            // With mask 0x6 the given context is kept, capacity becomes -3 and overflow SUSPEND.
            paramInt = ((paramInt2 & 0x2) != 0) ? -3 : paramInt;
            paramBufferOverflow = ((paramInt2 & 0x4) != 0) ? BufferOverflow.SUSPEND : paramBufferOverflow;
            return flow.fuse(paramCoroutineContext, paramInt, paramBufferOverflow);
        }
    }

    public abstract Flow fuse(CoroutineContext paramCoroutineContext, int paramInt, BufferOverflow paramBufferOverflow);
}
