package flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

final class MutableStateFlowImpl extends SharedFlowImpl implements StateFlow {
    public MutableStateFlowImpl(int initialValue) {
        super(1, 2147483647, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) getLastReplayedLocked()).intValue();
        }
    }

    public final boolean increment(int delta) {
        synchronized (this) {
            // Read-add-write under one lock so concurrent increment calls never lose updates; the
            // int sum wraps on overflow.
            return tryEmit(((Number) getLastReplayedLocked()).intValue() + delta);
        }
    }
}
