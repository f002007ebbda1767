package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Holds a failure cause; every context operation delegates unchanged to the wrapped context.
 */
public final class ExceptionContext implements CoroutineContext {
    private final CoroutineContext context;
    public final Throwable cause;

    public ExceptionContext(Throwable paramThrowable, CoroutineContext paramCoroutineContext) {
        this.cause = paramThrowable;
        this.context = paramCoroutineContext;
    }

    @Override
    public <R> R fold(R paramR, Function2<? super R, ? super Element, ? extends R> paramFunction2) {
        return this.context.fold(paramR, paramFunction2);
    }

    @Override
    public <E extends Element> E get(Key<E> paramKey) {
        return this.context.get(paramKey);
    }

    @Override
    public CoroutineContext minusKey(Key<?> paramKey) {
        return this.context.minusKey(paramKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext paramCoroutineContext) {
        // Returns the wrapped context's result, so the combined context no longer carries the
        // cause.
        return this.context.plus(paramCoroutineContext);
    }
}
