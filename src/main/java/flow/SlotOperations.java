package flow;

import kotlin.coroutines.Continuation;

/**
 * Per-slot hooks of a shared flow, called under its lock: allocate the slot for a collector, and
 * free it again, returning the continuations to resume.
 */
public abstract class SlotOperations {
    public abstract Continuation[] freeLocked(Object flow);

    public abstract boolean allocateLocked(Object flow);
}
