/*
 * Discards every emitted value and returns Unit at once, never suspending.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
    /**
     * Single shared instance, since the constructor is private.
     */
    public static final NoOpCollector instance = new NoOpCollector();

    private NoOpCollector() {
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
