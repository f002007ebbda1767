/*
 * Holds the home screen's data for the fragment. loadHome sends the app-wide coordinates, plus a
 * caller-supplied area, to the home endpoint and publishes the response's data through a LiveData.
 * The request runs on the IO scheduler and its result arrives on the main thread. The loading flag
 * is cleared on success, on error and when no location exists.
 */
package app.home;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.StatefulPresenter;
import app.util2.AppPreferences;

import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.requestBody.HomeRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.HomeResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

public class HomeViewModel extends StatefulPresenter {

    /**
     * Stays empty until the first successful response; the fragment observes it through
     * getHomeData.
     */
    private final MutableLiveData<HomeResponseBody> homeData;

    public HomeViewModel(ApiClient api, AppPreferences preferences) {
        super(api, preferences);
        this.homeData = new MutableLiveData<>();
    }

    public void loadHome(String area) {
        // Nothing is requested without a location. Clearing loading here undoes the fragment's
        // earlier setLoading(true).
        if (TheVoucherApp.getInstance().getLocation() == null) {
            setLoading(false);
            return;
        }
        double lng = TheVoucherApp.getInstance().getLocation().longitude;
        double lat = TheVoucherApp.getInstance().getLocation().latitude;

        apiService.getService().getHome(new HomeRequestBody(lat, lng, area))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    // A plain helper rather than an observer callback; onSuccess casts the result
                    // and calls it.
                    public void handleResponse(ResponseBody response) {
                        setLoading(false);
                        // The generic data field is cast to HomeResponseBody before it is
                        // published to observers.
                        homeData.postValue((HomeResponseBody) response.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseBody) o);
                    }
                });
    }

    /**
     * Package-private and untyped, so the fragment casts each value it receives.
     */
    LiveData getHomeData() {
        return homeData;
    }

}
