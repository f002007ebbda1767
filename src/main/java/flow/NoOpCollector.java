package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import f4.g_2;

public final class NoOpCollector implements g_2 {
    public static final NoOpCollector instance = new NoOpCollector();

    private NoOpCollector() {
    }

    @Override
    public Object emit(Object paramObject, Continuation paramContinuation) {
        return Unit.a;
    }
}
