package app.disposables;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable container that allows swapping in Disposables
 * and disposing the current one.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    /**
     * Replaces the contained Disposable with the given one.
     *
     * @param next the next disposable
     * @return the result of {@link DisposableHelper#replace}
     */
    public boolean replace(Disposable next) {
        // This object is itself the reference holding the current Disposable, so DisposableHelper
        // works on it directly.
        return DisposableHelper.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
