/*
 * Declares a flow that can be fused with a coroutine context, a buffer capacity and an overflow
 * policy. It adds a static helper that fills in defaults before delegating to fuse.
 */
package flow;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract interface FusibleFlow extends Flow {

    abstract class DefaultImpls {
        // Each bit set in the mask replaces the matching argument with its default.
        public static Flow fuse(FusibleFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
            // A non-null marker is rejected before any default is applied.
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            // Bit 0x1 gives the empty context, 0x2 gives capacity -3 and 0x4 gives SUSPEND. For
            // example, mask 5 keeps only the given capacity.
            context = ((mask & 0x1) != 0) ? EmptyCoroutineContext.INSTANCE : context;
            capacity = ((mask & 0x2) != 0) ? -3 : capacity;
            onBufferOverflow = ((mask & 0x4) != 0) ? BufferOverflow.SUSPEND : onBufferOverflow;
            return flow.fuse(context, capacity, onBufferOverflow);
        }
    }

    public abstract Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
