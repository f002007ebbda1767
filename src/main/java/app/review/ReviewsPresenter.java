/*
 * Supplies one shop's reviews to the paging library. createPager builds a Pager whose factory
 * makes a fresh ReviewPageSource for each load generation, and caches its flow in the view model
 * scope. The source turns a 1-based page key into an offset and asks the API for pageSize reviews
 * from there. It wraps the answer as a page with neighbour keys, or as an error result that the
 * adapter can retry.
 */
package app.review;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava3.PagingRx;
import androidx.paging.rxjava3.RxPagingSource;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.Review;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.ReviewsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Pages through one shop's reviews.
 */
public class ReviewsPresenter extends BaseViewModel {

    /**
     * This size is both the request limit and the step used to compute the offset.
     */
    private final int pageSize = 20;

    public ReviewsPresenter(ApiClient apiService) {
        super(apiService);
    }

    public Flowable<PagingData<Review>> createPager(Shop shop) {
        // pageSize is used with a prefetch distance of 5 and placeholders off, so the next page is
        // asked for when the user is within five items of the end.
        Pager<Integer, Review> pager = new Pager<>(new PagingConfig(pageSize, 5, false), () -> new ReviewPageSource(shop));
        // Cached in the view model scope, so its lifetime is tied to this presenter.
        return PagingRx.cachedIn(PagingRx.getFlowable(pager), ViewModelKt.getViewModelScope(this));
    }

    public class ReviewPageSource extends RxPagingSource<Integer, Review> {

        private final Shop shop;

        ReviewPageSource(Shop shop) {
            this.shop = shop;
        }

        /**
         * Pages are 1-based, and a null key on the first load means page 1. Page 3 with size 20
         * gives offset 40.
         */
        @Override
        public Single<PagingSource.LoadResult<Integer, Review>> loadSingle(PagingSource.LoadParams<Integer> params) {
            int page = params.getKey() != null ? params.getKey() : 1;
            int offset = (page - 1) * pageSize;
            // The load size in params is not used: every request, including the first, asks for
            // exactly pageSize reviews.
            return apiService.getApi()
                    .getReviews(new ReviewsRequestBody(shop.getId(), offset, pageSize))
                    .subscribeOn(Schedulers.io())
                    .map(response -> buildPage(page, response.getData()))
                    .onErrorReturn(err -> new PagingSource.LoadResult.Error<>(err));
        }

        /**
         * Page 1 has no previous key, and an empty page ends the list.
         */
        private PagingSource.LoadResult<Integer, Review> buildPage(int page, PaginationResponseBody<Review> body) {
            // Page 1 with 20 reviews gives prev null and next 2; page 4 with no reviews gives prev
            // 3 and next null.
            return new PagingSource.LoadResult.Page<>(
                    body.getData(),
                    page == 1 ? null : page - 1,
                    body.getData().isEmpty() ? null : page + 1
            );
        }

        @Override
        public Integer getRefreshKey(PagingState<Integer, Review> state) {
            // The anchor is the position the user last accessed; with none, the null key restarts
            // the refresh at page 1.
            Integer anchorPosition = state.getAnchorPosition();
            if (anchorPosition == null) {
                return null;
            }
            PagingSource.LoadResult.Page<Integer, Review> anchorPage = state.closestPageToPosition(anchorPosition);
            if (anchorPage == null) {
                return null;
            }
            // Recovers the anchor page's own key from a neighbour: a prev of 2 gives 3, or with no
            // prev a next of 2 gives 1. A page with neither key refreshes from page 1.
            return anchorPage.getPrevKey() != null ? anchorPage.getPrevKey() + 1 : anchorPage.getNextKey() != null ? anchorPage.getNextKey() - 1 : null;
        }
    }
}
