package app.disposables;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.operators.QueueDisposable;

/**
 * Empty, no-op disposable that also acts as an always-empty queue.
 */
public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    /**
     * NEVER behaves exactly like INSTANCE in every method here.
     */
    NEVER;

    @Override
    public void dispose() {
        // deliberately no-op
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    /**
     * Subscribes the observer with {@link #INSTANCE} and completes it right away.
     *
     * @param observer the observer to complete
     */
    public static void complete(CompletableObserver observer) {
        // onSubscribe must come before the terminal signal, as the observer contract expects.
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    /**
     * Subscribes the observer with {@link #INSTANCE} and signals the given error to it.
     *
     * @param error the exception to signal
     * @param observer the observer to signal
     */
    public static void error(Throwable error, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(error);
    }

    @Override
    public boolean offer(Object value) {
        // This queue is always empty, so it must never receive values.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public int requestFusion(int mode) {
        // At most bit 2 of the request is granted: 3 gives 2, and 1 gives 0.
        return mode & 2;
    }
}
