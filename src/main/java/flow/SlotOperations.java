package flow;

import kotlin.coroutines.Continuation;

/**
 * Per-slot hooks: a readiness check and collection of waiting continuations.
 */
public abstract class SlotOperations {
    public abstract Continuation[] collectWaiters(Object paramObject);

    public abstract boolean isReady(Object paramObject);
}
