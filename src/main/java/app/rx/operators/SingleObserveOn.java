package app.rx.operators;

import disposables.DisposableReferences;

import reactive.ApiCall;
import reactive.ApiObserver;
import reactive.ApiSource;
import reactive.WorkScheduler;

import rxdisposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserveOn extends ApiCall {

    final ApiSource source;

    final WorkScheduler scheduler;

    public SingleObserveOn(ApiSource source, WorkScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final ApiObserver observer) {
        source.subscribe(new ObserveOnObserver(observer, scheduler));
    }

    /**
     * The reference holds the upstream disposable and later the scheduled delivery task, so
     * dispose cancels whichever one is current.
     */
    static final class ObserveOnObserver extends AtomicReference<Disposable> implements ApiObserver, Disposable, Runnable {

        final ApiObserver downstream;

        final WorkScheduler scheduler;

        Object value;
        Throwable error;

        ObserveOnObserver(ApiObserver downstream, WorkScheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Downstream gets onSubscribe only if this is the first disposable set. It receives
            // this observer so that disposal also covers the scheduled task.
            if (DisposableReferences.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableReferences.dispose(this);
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            // The error is stored before scheduling so that run sees it on the scheduler thread.
            // The scheduled task replaces the held disposable.
            DisposableReferences.replace(this, scheduler.schedule(this));
        }

        @Override
        public void onSuccess(Object value) {
            this.value = value;
            DisposableReferences.replace(this, scheduler.schedule(this));
        }

        /**
         * The error is checked first, and only one signal is delivered, either the error or the
         * value.
         */
        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(value);
        }
    }
}
