/*
 * Holds the shop, favorite and address streams the detail controller observes, and fills them from
 * the outlet and address APIs. Each request runs on the IO scheduler and delivers its result on
 * the main thread. A successful request posts its response data, or true for a favorite save, to
 * the matching LiveData, and an error goes to the inherited handleError, leaving the stream's
 * value as it was.
 */
package app.shopdetail;

import app.network.api.ApiClient;
import io.reactivex.rxjava3.core.SingleObserver;
import app.ui.StatefulPresenter;
import app.util2.AppPreferences;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.AddToFavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ShopDetailsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

public class ShopDetailViewModel extends StatefulPresenter {
    /**
     * Latest Shop from a detail request; the controller's bindShop observes it.
     */
    private final MutableLiveData<Shop> shop;
    /**
     * Gets true after every successful favorite request, whether it added or removed, so observers
     * treat it only as a change signal.
     */
    private final MutableLiveData<Boolean> favorite;
    final MutableLiveData<List<Address>> addresses;


    public ShopDetailViewModel(ApiClient apiService, AppPreferences appPreferences) {
        super(apiService, appPreferences);
        this.shop = new MutableLiveData<>();
        this.favorite = new MutableLiveData<>();
        this.addresses = new MutableLiveData<>();
    }

    void loadShopDetails(Shop shop, LatLng location, String address) {
        // The request carries latitude, longitude, the resolved area name, the shop id and its
        // branch ID as held by the Shop passed in.
        apiService.outletApi().getShopDetails(new ShopDetailsRequestBody(location.latitude, location.longitude, address, shop.getId(), shop.getBranchID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<Shop>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<Shop> shopResponse) {
                        // Posts the response data as is, so a response with no data still reaches
                        // the observer.
                        ShopDetailViewModel.this.shop.postValue(shopResponse.getData());
                    }
                });
    }

    void addToFavorites(Shop shop) {

        apiService
                .outletApi()
                .addToFavorites(new AddToFavoritesRequestBody(shop.getId(), shop.isFavoriteByUser() ? 1 : 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<Object> objectResponseBody) {
                        favorite.postValue(true);
                    }
                });
    }

    void loadAddresses() {
        apiService.addressApi()
                .getAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody<List<Address>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(ResponseBody<List<Address>> response) {
                        // This list becomes the controller's addresses field and the address
                        // adapter's items.
                        addresses.postValue(response.getData());
                    }

                });
    }

    /**
     * Getters return the mutable fields typed as LiveData, so callers can observe but not post
     * values.
     */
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
