// Stand-in for androidx.paging.rxjava3.RxPagingSource of androidx.paging:paging-rxjava3 (a Google Maven
// artifact that Maven Central does not serve). A PagingSource whose pages come from a Single: the suspending
// load waits for loadSingle's result and disposes the Single when the load is cancelled.
package androidx.paging.rxjava3;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class RxPagingSource<Key, Value> extends PagingSource<Key, Value> {

    public abstract Single<LoadResult<Key, Value>> loadSingle(LoadParams<Key> params);

    @Override
    public final Object load(LoadParams<Key> params, Continuation<? super LoadResult<Key, Value>> continuation) {
        CancellableContinuationImpl<LoadResult<Key, Value>> result =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        result.initCancellability();
        loadSingle(params).subscribe(new SingleObserver<LoadResult<Key, Value>>() {
            @Override
            public void onSubscribe(Disposable d) {
                result.invokeOnCancellation(cause -> {
                    d.dispose();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onSuccess(LoadResult<Key, Value> page) {
                result.resumeWith(page);
            }

            @Override
            public void onError(Throwable e) {
                result.resumeWith(ResultKt.createFailure(e));
            }
        });
        return result.getResult();
    }
}
