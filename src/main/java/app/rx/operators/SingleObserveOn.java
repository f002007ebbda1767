/*
 * Moves delivery of a Single's success or error onto a given Scheduler. ObserveOnObserver is both
 * the upstream observer and the Disposable handed downstream. Its AtomicReference holds the
 * upstream disposable first and the scheduled task later. onSuccess or onError stores the signal
 * in a field, and run() on the scheduler reads that field and forwards it.
 */
package app.rx.operators;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserveOn extends Single {

    final SingleSource source;

    final Scheduler scheduler;

    public SingleObserveOn(SingleSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final SingleObserver observer) {
        source.subscribe(new ObserveOnObserver(observer, scheduler));
    }

    static final class ObserveOnObserver extends AtomicReference<Disposable> implements SingleObserver, Disposable, Runnable {

        final SingleObserver downstream;

        final Scheduler scheduler;

        Object value;
        Throwable error;

        ObserveOnObserver(SingleObserver downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce rejects a second upstream. Downstream receives this observer, so disposing
            // it cancels whichever upstream subscription or pending task is current.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            // The upstream disposable is replaced by the scheduled task without disposing it, so a
            // dispose after this point cancels the pending delivery.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSuccess(Object value) {
            this.value = value;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            // The error is checked first: a non-null error is delivered, and otherwise the stored
            // value goes out.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(value);
        }
    }
}
