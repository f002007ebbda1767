package flow;

import e4.a_2;

import f4.A_2;
import f4.I_2;

final class MutableStateFlowImpl extends A_2 implements I_2 {
    public MutableStateFlowImpl(int i) {
        super(1, 2147483647, a_2.DROP_OLDEST);
        e(i);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) L()).intValue();
        }
    }

    public final boolean addValue(int i) {
        synchronized (this) {
            // Read-add-write under one lock so concurrent addValue calls never lose updates; the
            // int sum wraps on overflow.
            return e(((Number) L()).intValue() + i);
        }
    }
}
