package flow;

import f4.f_2;

import e4.a_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract interface FusibleFlow extends f_2 {

    abstract class DefaultImpls {
        // Each bit set in the mask replaces the matching argument with its default.
        public static f_2 fuse(FusibleFlow flow, CoroutineContext paramCoroutineContext, int paramInt, a_2 paramBufferOverflow, int paramInt2, Object paramObject) {
            // A non-null marker means a super call with defaults, which is unsupported here.
            if (paramObject != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            paramCoroutineContext = ((paramInt2 & 0x1) != 0) ? EmptyCoroutineContext.f : paramCoroutineContext;
            // With mask 0x6 the given context is kept, capacity becomes -3 and overflow SUSPEND.
            paramInt = ((paramInt2 & 0x2) != 0) ? -3 : paramInt;
            paramBufferOverflow = ((paramInt2 & 0x4) != 0) ? a_2.SUSPEND : paramBufferOverflow;
            return flow.fuse(paramCoroutineContext, paramInt, paramBufferOverflow);
        }
    }

    public abstract f_2 fuse(CoroutineContext paramCoroutineContext, int paramInt, a_2 paramBufferOverflow);
}
