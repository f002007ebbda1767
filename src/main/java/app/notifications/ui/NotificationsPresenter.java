/*
 * Supplies a stream of notification pages loaded from the API, 50 items per request. createPager
 * builds a Pager whose factory creates a new NotificationPageSource for each generation, and it
 * caches the resulting Flowable in the view model's scope. The inner source turns a 1-based page
 * key into a skip offset and calls the notifications endpoint on the IO scheduler. It wraps the
 * response, or any error, as a LoadResult. getRefreshKey picks the page to reload around the
 * user's current position.
 */
package app.notifications.ui;

import androidx.lifecycle.ViewModelKt;

import app.network.api.ApiClient;

import com.melsanix.voucherapp.network.model.requestBody.NotificationsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import androidx.paging.rxjava3.PagingRx;
import androidx.paging.rxjava3.RxPagingSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui.BaseViewModel;

import kotlin.jvm.functions.Function0;

public class NotificationsPresenter extends BaseViewModel {

    /**
     * The same value sets the Paging page size and the request's limit, and it also scales the
     * skip offset.
     */
    private final int pageSize = 50;

    private NotificationsPresenter.NotificationPageSource createPageSource() {
        return new NotificationsPresenter.NotificationPageSource();
    }

    public Flowable createPager() {
        Function0 pageSourceFactory = () -> createPageSource();
        // The config uses a page size of 50, a prefetch distance of 5 items and no placeholders.
        Pager pager = new Pager(new PagingConfig(pageSize, 5, false), pageSourceFactory);

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // cachedIn keeps the loaded pages in the view model's scope, so a new subscriber receives
        // them instead of triggering a reload.
        return PagingRx.cachedIn(PagingRx.getFlowable(pager), scope);
    }

    public NotificationsPresenter(ApiClient apiService) {
        super(apiService);
    }

    /**
     * It is a non-static inner class so it can read the presenter's pageSize and apiService.
     */
    public class NotificationPageSource extends RxPagingSource {

        @Override
        public Single loadSingle(PagingSource.LoadParams params) {

            // A null key means the first load, so it maps to page 1. For example, page 3 gives a
            // skip of (3 − 1) × 50 = 100.
            int page = params.getKey() != null ? (Integer) params.getKey() : 1;
            int skip = (page - 1) * pageSize;
            return apiService.infoApi()
                    .getNotifications(new NotificationsRequestBody(pageSize, skip))
                    .subscribeOn(Schedulers.io())
                    .map(response -> ((ResponseBody) response).getData())
                    .map(paginationResponse -> buildPage(page, (PaginationResponseBody) paginationResponse))
                    .onErrorReturn(err -> new PagingSource.LoadResult.Error((Throwable) err));
        }

        private PagingSource.LoadResult buildPage(int page, PaginationResponseBody body) {
            return buildPageResult(body, page);
        }

        private PagingSource.LoadResult buildPageResult(PaginationResponseBody body, int page) {
            // Page 1 has a null previous key, which stops loading backwards, and an empty page has
            // a null next key, which stops appending. For example, page 2 with items gives keys 1
            // and 3. MIN_VALUE marks both item counts as undefined.
            return new PagingSource.LoadResult.Page(
                    body.getData(),
                    page == 1 ? null : page - 1, // Previous page
                    body.getData().isEmpty() ? null : page + 1, // Next page
                    Integer.MIN_VALUE, Integer.MIN_VALUE
            );
        }

        @Override
        public Integer getRefreshKey(PagingState state) {
            Integer anchorPosition = state.getAnchorPosition();
            if (anchorPosition == null) {
                return null;
            } else {
                PagingSource.LoadResult.Page anchorPage = state.closestPageToPosition(anchorPosition);
                // For example, an anchor page with prevKey 2 yields 3, and one with no prevKey but
                // nextKey 2 yields 1. In both cases that is the page's own key. When no page is
                // found, or the page has neither key, the anchor position itself is returned.
                return anchorPage == null ? anchorPosition : (anchorPage.getPrevKey() != null ? (Integer) anchorPage.getPrevKey() + 1 : (anchorPage.getNextKey() != null ? (Integer) anchorPage.getNextKey() - 1 : anchorPosition));
            }
        }
    }
}
