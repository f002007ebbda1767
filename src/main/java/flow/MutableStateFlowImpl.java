package flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

final class MutableStateFlowImpl extends SharedFlowImpl implements StateFlow {
    public MutableStateFlowImpl(int i) {
        super(1, 2147483647, BufferOverflow.DROP_OLDEST);
        tryEmit(i);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) getLastReplayedLocked()).intValue();
        }
    }

    public final boolean addValue(int i) {
        synchronized (this) {
            // Read-add-write under one lock so concurrent addValue calls never lose updates; the
            // int sum wraps on overflow.
            return tryEmit(((Number) getLastReplayedLocked()).intValue() + i);
        }
    }
}
