/*
 * Pairs a throwable with a coroutine context. Every context operation delegates to the wrapped
 * context, so the cause is reachable only through the public field.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    private final CoroutineContext context;
    public final Throwable cause;

    public ExceptionContext(Throwable cause, CoroutineContext context) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return this.context.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this.context.minusKey(key);
    }

    /**
     * Returns the wrapped context plus the argument, so the result no longer carries the cause.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }
}
