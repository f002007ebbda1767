/*
 * Turns four callbacks into a Flowable subscriber that is also its own Subscription and
 * Disposable. The AtomicReference value holds the upstream subscription: it is stored once in
 * onSubscribe and replaced by the CANCELLED marker on cancel, error or completion, and isDisposed
 * tests for that marker. An exception from the onSubscribe or onNext callback cancels upstream and
 * becomes onError; one from the onError or onComplete callback goes to RxJavaPlugins.onError.
 * request passes straight to the stored subscription.
 */
package reactive;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber<T>
        extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Subscription, Disposable {

    final Consumer<? super T> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Consumer<? super Subscription> onSubscribeConsumer;

    public LambdaSubscriber(Consumer<? super T> onNext,
                            Consumer<? super Throwable> onError,
                            Action onComplete,
                            Consumer<? super Subscription> onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce accepts only the first subscription; a second one is rejected and the consumer
        // does not run again.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                // The consumer receives this wrapper rather than the raw subscription, so its
                // request and cancel calls go through this class; it must call request for any
                // items to flow.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Items that arrive after cancellation are dropped.
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().cancel();
                // Upstream is cancelled first and the marker is not yet set, so this onError call
                // still reaches the error consumer.
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // The marker is set before the consumer runs, so only the first terminal signal is
            // delivered. A later error goes to the global plugin handler instead of being lost.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Both the original error and the consumer's own exception are reported together.
                RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        // A completion after termination or cancellation is ignored silently, unlike a late error.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public void cancel() {
        // Swaps in the CANCELLED marker and cancels the previous subscription; repeated calls have
        // no further effect.
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void request(long n) { get().request(n); }

    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }
}
