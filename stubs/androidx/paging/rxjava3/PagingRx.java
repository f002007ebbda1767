// Stand-in for androidx.paging.rxjava3.PagingRx of androidx.paging:paging-rxjava3 (a Google Maven artifact
// that Maven Central does not serve): a Pager's PagingData stream as a Flowable, and paging-common's cachedIn
// applied to such a Flowable. The Flow <-> Flowable bridges are written here with kotlinx.coroutines.
package androidx.paging.rxjava3;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingData;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PagingRx {

    private PagingRx() {
    }

    /**
     * Each PagingData the pager makes (one per generation, a new one after refresh or invalidation); only
     * the latest is kept for a slow subscriber.
     */
    public static <Key, Value> Flowable<PagingData<Value>> getFlowable(Pager<Key, Value> pager) {
        return toFlowable(pager.getFlow());
    }

    /**
     * Shares the stream in scope and keeps the loaded pages, so a new subscriber gets them without a reload.
     */
    public static <T> Flowable<PagingData<T>> cachedIn(Flowable<PagingData<T>> flowable, CoroutineScope scope) {
        return toFlowable(CachedPagingDataKt.cachedIn(toFlow(flowable), scope));
    }

    private static <T> Flowable<T> toFlowable(Flow<T> flow) {
        // With LATEST, the collection runs whatever the demand, and a subscriber that has not
        // requested more keeps only the newest value. The kotlinx-coroutines-rx3 asFlowable that
        // the real PagingRx uses instead suspends the flow until items are requested, so its
        // cachedIn drops no PagingData.
        return Flowable.create(emitter -> {
            Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> flow.collect((value, emitted) -> {
                        emitter.onNext(value);
                        return Unit.INSTANCE;
                    }, continuation));
            job.invokeOnCompletion(cause -> {
                if (cause == null || cause instanceof CancellationException) {
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(cause);
                }
                return Unit.INSTANCE;
            });
            emitter.setCancellable(() -> job.cancel((CancellationException) null));
        }, BackpressureStrategy.LATEST);
    }

    private static <T> Flow<T> toFlow(Flowable<T> flowable) {
        return FlowKt.buffer(FlowKt.<T>callbackFlow((producer, continuation) -> {
            Disposable subscription = flowable.subscribe(
                    value -> ChannelsKt.trySendBlocking(producer, value),
                    error -> producer.close(error),
                    () -> producer.close(null));
            return ProduceKt.awaitClose(producer, () -> {
                subscription.dispose();
                return Unit.INSTANCE;
            }, continuation);
        }), Channel.UNLIMITED, BufferOverflow.SUSPEND);
    }
}
