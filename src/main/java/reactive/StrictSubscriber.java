/*
 * Wraps a Subscriber and holds it to two Reactive Streams rules: onSubscribe at most once, and
 * only positive requests. Downstream demand made before upstream arrives is held in requested and
 * forwarded once the upstream Subscription is set. All signals to downstream pass through
 * HalfSerializer.
 */
package reactive;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.internal.util.HalfSerializer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicInteger state is used by HalfSerializer to keep onNext from overlapping a terminal
 * signal; errors holds the failure it delivers.
 */
public class StrictSubscriber extends AtomicInteger implements FlowableSubscriber<Object>, Subscription {
    final Subscriber downstream;
    final AtomicThrowable errors;
    /**
     * Demand collected while subscription is still empty; for example, request(5) then request(3)
     * before upstream arrives makes deferredSetOnce request 8.
     */
    final AtomicLong requested;
    final AtomicReference<Subscription> subscription;
    /**
     * Only the first onSubscribe flips this from false to true, even when calls run at the same
     * time.
     */
    final AtomicBoolean subscribed;
    /**
     * Set by both terminal signals before they are forwarded, so a cancel afterwards skips the
     * upstream.
     */
    volatile boolean done;

    public StrictSubscriber(Subscriber downstream) {
        this.downstream = downstream;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<>();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (this.subscribed.compareAndSet(false, true)) {
            // Downstream is subscribed first, so any requests it makes are accumulated in
            // requested and replayed by deferredSetOnce.
            this.downstream.onSubscribe(this);
            SubscriptionHelper.deferredSetOnce(this.subscription, requested, subscription);
        } else {
            // The new subscription is cancelled, then the one already held.
            subscription.cancel();
            cancel();
            // A duplicate onSubscribe cancels both subscriptions and ends the stream with an
            // error.
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(Object t) {
        // An onNext that finds another signal in progress is dropped rather than queued.
        HalfSerializer.onNext(downstream, t, this, errors);
    }

    @Override
    public void onComplete() {
        done = true;
        HalfSerializer.onComplete(downstream, this, errors);
    }

    @Override
    public void onError(Throwable t) {
        done = true;
        HalfSerializer.onError(downstream, t, this, errors);
    }

    @Override
    public void request(long n) {
        // A zero or negative request cancels upstream and fails the stream.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
        } else {
            // Forwards straight to upstream once it is set; before that, n is added to requested.
            SubscriptionHelper.deferredRequest(subscription, requested, n);
        }
    }

    @Override
    public void cancel() {
        // Cancelling after a terminal signal does nothing.
        if (!done) {
            SubscriptionHelper.cancel(subscription);
        }
    }
}
