package app.rx.operators;

import disposables.DisposableReferences;
import app.disposables.SequentialDisposable;

import reactive.ApiCall;
import reactive.ApiObserver;
import reactive.ApiSource;
import reactive.WorkScheduler;

import rxdisposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source on the scheduler. Results are passed on from whichever thread the
 * source emits on.
 */
public final class SingleSubscribeOn extends ApiCall {

    final ApiSource source;

    final WorkScheduler scheduler;

    public SingleSubscribeOn(ApiSource source, WorkScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final ApiObserver observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);

        // Downstream gets onSubscribe before the work is scheduled, so it can dispose before the
        // source is ever subscribed.
        observer.onSubscribe(parent);

        Disposable f = scheduler.schedule(parent);

        // Stores the scheduled task so dispose can cancel it along with the upstream disposable.
        parent.task.replace(f);
    }

    static final class SubscribeOnObserver extends AtomicReference<Disposable> implements ApiObserver, Disposable, Runnable {

        final ApiObserver downstream;

        final ApiSource source;

        final SequentialDisposable task;

        SubscribeOnObserver(ApiObserver downstream, ApiSource source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableReferences.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableReferences.dispose(this);
            task.dispose();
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
            // Runs on the scheduler, so the subscription to the source happens on that thread.
            source.subscribe(this);
        }

    }
}
