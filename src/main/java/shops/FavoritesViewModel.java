/*
 * Fetches the user's favourite shops for the location stored in the application object and
 * publishes them as LiveData for the shop list screen. The request runs on the io scheduler and
 * its result is delivered on the main thread. A list goes to favoritesData and errors go to
 * handleError. When no location is stored, false is posted to loadingState and no request is made.
 */
package shops;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.ui.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;

import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

public class FavoritesViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<List<Shop>> favoritesData = new MutableLiveData<>();

    public FavoritesViewModel(ApiClient apiHelper) {
        super(apiHelper);
    }

    public void fetchFavorites(String address) {
        // The false posted here makes the fragment check location permission again, which can lead
        // to a new fix and a retry.
        if (TheVoucherApp.getInstance().getLocation()==null) {
            loadingState.postValue(false);
            return;
        }

        double latitude = TheVoucherApp.getInstance().getLocation().latitude;
        double longitude = TheVoucherApp.getInstance().getLocation().longitude;

        apiService.userApi().getFavoriteShops(
                new FavoritesRequestBody(latitude,longitude,address)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((ResponseBody) obj);

            }

            @Override
            public void onError(Throwable e) {
                // Failures go to the base class handler, and favoritesData keeps its previous
                // value.
                handleError(e);
            }

            void handleResponse(ResponseBody responseBody) {
                // The payload is cast to a shop list without checking and then posted to
                // observers.
                favoritesData.postValue((List) responseBody.getData());
            }
        });
    }

    LiveData<Boolean> loadingLiveData() {
        return loadingState;
    }

    LiveData<List<Shop>> favoritesLiveData() {
        return favoritesData;
    }
}
