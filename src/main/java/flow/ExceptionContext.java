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
    public <R> R S(R paramR, Function2<? super R, ? super Element, ? extends R> paramFunction2) {
        return this.context.S(paramR, paramFunction2);
    }

    @Override
    public <E extends Element> E a(Key<E> paramKey) {
        return this.context.a(paramKey);
    }

    @Override
    public CoroutineContext c0(Key<?> paramKey) {
        return this.context.c0(paramKey);
    }

    @Override
    public CoroutineContext x(CoroutineContext paramCoroutineContext) {
        // Returns the wrapped context's result, so the combined context no longer carries the
        // cause.
        return this.context.x(paramCoroutineContext);
    }
}
