/*
 * Tracks a set of disposables behind a volatile disposed flag and a lazily created list, so that
 * one dispose call releases every item added before it. Each mutating method checks the flag once
 * without a lock and again inside synchronized(this). The unlocked check skips locking once
 * disposed, and the recheck keeps add, delete and dispose from racing. dispose detaches the list
 * under the lock and then calls disposeAll outside it, so no item's dispose runs while the monitor
 * is held. After disposal, add disposes an incoming item instead of storing it.
 */
package app.disposables;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * A disposable container that holds onto multiple other disposables
 * and disposes them all at once.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first add and set back to null by dispose; null means no items, which delete
     * and disposeAll both treat as empty.
     */
    List disposables;

    /**
     * Only ever changes from false to true, inside the lock; volatile lets the unlocked early
     * checks see that change.
     */
    volatile boolean disposed;

    @Override
    public boolean delete(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            List list = disposables;
            // List.remove drops only the first equal entry, so if the same disposable was added
            // twice, one call removes one of them.
            if (list == null || !list.remove(d)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean remove(Disposable d) {
        // The item is disposed only when it was found and removed, so calling remove with an
        // unknown or already removed item leaves it untouched.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = disposables;
            disposables = null;
        }

        // Runs outside the lock; any concurrent dispose call has already returned at the flag
        // check, so each list is disposed only once.
        disposeAll(list);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List list = disposables;
                    if (list == null) {
                        list = new LinkedList<Disposable>();
                        disposables = list;
                    }
                    list.add(d);

                    return true;
                }
            }
        }
        // Already disposed: the new item is disposed right away
        d.dispose();
        return false;
    }

    void disposeAll(List list) {
        if (list == null) {
            return;
        }
        List errors = null;
        for (Object o : list) {
            try {
                ((Disposable) o).dispose();
            } catch (Throwable ex) {
                // Fatal errors propagate at once and the remaining items are skipped; other errors
                // are collected so that every item still gets its dispose call.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // A single failure is rethrown through ExceptionHelper.wrapOrThrow. Several failures are
            // passed together to CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
