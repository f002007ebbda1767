package app.shopdetail;

import app.network.api.ApiClient;
import app.rx.ApiObserver;
import app.ui.StatefulPresenter;
import app.util2.AppPreferences;

import B3.b_2;

import R3.a_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.AddToFavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ShopDetailsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

/**
 * Holds the shop, favourite and address results as LiveData for ShopDetailController to observe.
 */
public class ShopDetailViewModel extends StatefulPresenter {
    private final MutableLiveData<Shop> shop;
    private final MutableLiveData<Boolean> favorite;
    final MutableLiveData<List<Address>> addresses;


    public ShopDetailViewModel(ApiClient apiService, AppPreferences appPreferences) {
        super(apiService, appPreferences);
        this.shop = new MutableLiveData<>();
        this.favorite = new MutableLiveData<>();
        this.addresses = new MutableLiveData<>();
    }

    void loadShopDetails(Shop shop, LatLng location, String address) {
        // The branch ID may still be empty here; the controller falls back to the first branch
        // only after a shop is received.
        apiService.outletApi().getShopDetails(new ShopDetailsRequestBody(location.latitude, location.longitude, address, shop.getId(), shop.getBranchID()))
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new ApiObserver<ResponseBody<Shop>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<Shop> shopResponse) {
                        ShopDetailViewModel.this.shop.l(shopResponse.getData());
                    }
                });
    }

    void addToFavorites(Shop shop) {

        apiService
                .outletApi()
                .addToFavorites(new AddToFavoritesRequestBody(shop.getId(), shop.isFavoriteByUser() ? 1 : 0))
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new ApiObserver<ResponseBody<Object>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseBody<Object> objectResponseBody) {
                        // Only true is ever emitted, on success, whatever the new favourite state
                        // is.
                        favorite.l(true);
                    }
                });
    }

    void loadAddresses() {
        apiService.addressApi()
                .getAddresses()
                .f(a_2.a())
                .c(z3.b_2.d())
                .a(new ApiObserver<ResponseBody<List<Address>>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<List<Address>> response) {
                        // getData() is passed through unchanged; a null value reaches the
                        // controller, which shows the empty state for it.
                        addresses.l(response.getData());
                    }

                });
    }

    LiveData<List<Address>> getAddresses() {
        return addresses;
    }

    LiveData<Shop> getShop() {
        return shop;
    }

    LiveData<Boolean> getFavorite() {
        return favorite;
    }
}
