package shops;

import A3.k_2;

import B3.b_2;

import R3.a_2;

import app.ui.BaseViewModel;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.network.api.ApiClient;

import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

public class FavoritesViewModel extends BaseViewModel {
    private final x_2<Boolean> loadingState = new x_2<>();
    private final x_2<List<Shop>> favoritesData = new x_2<>();

    public FavoritesViewModel(ApiClient apiHelper) {
        super(apiHelper);
    }

    /**
     * Coordinates come from the app-wide stored location, not from the caller; only the address is
     * passed in.
     */
    public void fetchFavorites(String address) {
        // No location: reports loading false and sends no request; the fragment reacts by
        // re-checking location permission.
        if (TheVoucherApp.getInstance().getLocation()==null) {
            loadingState.l(false);
            return;
        }

        double latitude = TheVoucherApp.getInstance().getLocation().latitude;
        double longitude = TheVoucherApp.getInstance().getLocation().longitude;

        apiService.userApi().getFavoriteShops(
                new FavoritesRequestBody(latitude,longitude,address)).f(a_2.a()).c(z3.b_2.d()).a(new k_2() {
            @Override
            public void b(b_2 d) {
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((ResponseBody) obj);

            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            void handleResponse(ResponseBody responseBody) {
                // Response data is cast unchecked to the shop list and posted to observers.
                favoritesData.l((List) responseBody.getData());
            }
        });
    }

    v_2<Boolean> loadingLiveData() {
        return loadingState;
    }

    v_2<List<Shop>> favoritesLiveData() {
        return favoritesData;
    }
}
