/*
 * Subscribes to a source Single on a given Scheduler instead of the calling thread.
 * subscribeActual hands downstream the SubscribeOnObserver first and then schedules it. Its run()
 * subscribes the source with itself as observer, and results pass on from whatever thread the
 * source emits on. The upstream disposable lives in the AtomicReference and the scheduled task in
 * task, and dispose cancels both.
 */
package app.rx.operators;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import app.disposables.SequentialDisposable;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubscribeOn extends Single {

    final SingleSource source;

    final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final SingleObserver observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);

        // Downstream receives its Disposable before scheduling, so it can dispose before the
        // source is subscribed.
        observer.onSubscribe(parent);

        Disposable f = scheduler.scheduleDirect(parent);

        // The scheduled task is stored so that dispose can also cancel a subscription that has not
        // run yet.
        parent.task.replace(f);
    }

    static final class SubscribeOnObserver extends AtomicReference<Disposable> implements SingleObserver, Disposable, Runnable {

        final SingleObserver downstream;

        final SingleSource source;

        final SequentialDisposable task;

        SubscribeOnObserver(SingleObserver downstream, SingleSource source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // If this observer has already been disposed, setOnce disposes the incoming upstream
            // disposable.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);
        }

        @Override
        public void run() {
            source.subscribe(this);
        }

    }
}
