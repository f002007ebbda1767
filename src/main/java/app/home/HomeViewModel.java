package app.home;

import A3.k_2;

import B3.b_2;

import R3.a_2;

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

    private final MutableLiveData<HomeResponseBody> homeData;

    public HomeViewModel(ApiClient api, AppPreferences preferences) {
        super(api, preferences);
        this.homeData = new MutableLiveData<>();
    }

    /**
     * Without a stored location, loading stops and no request is sent. The coordinates come from
     * the app object; only area comes from the caller.
     */
    public void loadHome(String area) {
        if (TheVoucherApp.getInstance().getLocation() == null) {
            loading.l(false);
            return;
        }
        double lng = TheVoucherApp.getInstance().getLocation().longitude;
        double lat = TheVoucherApp.getInstance().getLocation().latitude;

        api.getService().getHome(new HomeRequestBody(lat, lng, area))
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new k_2() {
                    // Loading is switched off before the data is posted, on success and on error
                    // alike.
                    public void handleResponse(ResponseBody response) {
                        setLoading(false);
                        homeData.l((HomeResponseBody) response.getData());
                    }

                    @Override
                    public void b(b_2 d) {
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
     * Observers receive a HomeResponseBody, which HomeFragment casts on each update.
     */
    LiveData getHomeData() {
        return homeData;
    }

}
