/*
 * Sends one category-shops request at a time and publishes each page, with its pagination data,
 * through a LiveData that the fragment observes. The loadingPage flag is the only guard against
 * overlapping requests: it is set before subscribing and cleared on both success and error, all on
 * the main thread. Failures go to the base handleError and publish nothing.
 */
package app.ui.category;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.CategoryShopsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

/**
 * Loads the shops of one category near the stored location, a page at a time.
 */
public class CategoryShopsViewModel extends BaseViewModel {
    /**
     * Limit for each request; the fragment moves its offset by the number of shops actually
     * returned.
     */
    static final int PAGE_SIZE = 20;

    private final MutableLiveData<PaginationResponseBody<Shop>> page = new MutableLiveData<>();
    /**
     * True from sending until the answer or error, which is what stops the scroll listener's
     * repeated calls.
     */
    private boolean loadingPage;

    public CategoryShopsViewModel(ApiClient apiService) {
        super(apiService);
    }

    /**
     * Asks for PAGE_SIZE shops from offset on. Nothing is sent without a stored location, nor while
     * another page is on its way.
     */
    public void loadShops(long categoryId, String country, int offset) {
        LatLng location = TheVoucherApp.getInstance().getLocation();
        // A skipped call is not queued; the caller has to call again later.
        if (location == null || loadingPage) {
            return;
        }
        loadingPage = true;
        // The coordinates come from the stored location read just above, while country, category
        // and offset come from the caller.
        apiService.shopApi().getCategoryShops(new CategoryShopsRequestBody(location.latitude, location.longitude, country, categoryId, offset, PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<PaginationResponseBody<Shop>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseBody<PaginationResponseBody<Shop>> response) {
                        // Cleared before posting, so a load started by the new page is not
                        // dropped.
                        loadingPage = false;
                        page.postValue(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also cleared on error; otherwise no later page could ever be requested.
                        loadingPage = false;
                        handleError(e);
                    }
                });
    }

    LiveData<PaginationResponseBody<Shop>> getPage() {
        return page;
    }
}
