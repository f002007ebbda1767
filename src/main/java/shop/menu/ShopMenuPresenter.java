/*
 * Loads a shop's menu and adds two cart operations, clearing the cart and editing a line's
 * quantity, to what CartViewModel provides. Each call runs its request on the io scheduler and
 * handles the result on the main thread. Successes are published through LiveData that
 * ShopMenuController observes, and failures go to handleError. Values are published with
 * postValue, so if several arrive before the main thread dispatches them, observers see only the
 * latest.
 */
package shop.menu;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import cart.CartViewModel;

import app.network.api.ApiClient;

import androidx.lifecycle.MutableLiveData;

import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.ShopMenuRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ShopMenuResponseBody;

public class ShopMenuPresenter extends CartViewModel {
    /**
     * Holds the latest menu. The controller's observer of this value triggers the first cart load.
     */
    private final MutableLiveData<ShopMenuResponseBody> shopMenuData = new MutableLiveData<>();
    /**
     * Holds the request of the last successful quantity edit. The controller uses its arrival only
     * to reload the cart.
     */
    private final MutableLiveData<AddToCartRequestBody> cartData = new MutableLiveData<>();

    public ShopMenuPresenter(ApiClient apiService) {
        super(apiService);
    }

    androidx.lifecycle.LiveData<AddToCartRequestBody> cartLiveData() {
        return cartData;
    }

    /**
     * The request combines the shop id and address id. The response data is cast to
     * ShopMenuResponseBody, so a payload of any other type fails the cast in onSuccess.
     */
    public void loadShopMenu(Shop shop, Address address) {
        apiService.outletApi()
            .getShopMenu(new ShopMenuRequestBody(shop.getId(), address.getId()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ResponseBody>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(ResponseBody response) {
                    shopMenuData.postValue((ShopMenuResponseBody) response.getData());
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }
            });
    }

    androidx.lifecycle.LiveData<ShopMenuResponseBody> shopMenuLiveData() {
        return shopMenuData;
    }

    /**
     * With addOnCart true, success passes the given body straight to addToCart with false. With
     * addOnCart false, success only ends the loading state, so requestBody may be null in that
     * case, as in the delivery dialog.
     */
    public void clearCart(AddToCartRequestBody requestBody, boolean addOnCart) {
        this.setLoading(Boolean.TRUE);
        apiService.outletApi()
            .clearCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(ResponseBody response) {
                    if (addOnCart) {
                        addToCart(requestBody, false);
                    } else {
                        setLoading(Boolean.FALSE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The loading state ends before the error is handled, so a failed clear does
                    // not leave it stuck on.
                    setLoading(Boolean.FALSE);
                    handleError(e);
                }
            });
    }

    /**
     * On success, loading ends and the request body is posted to cartData, which makes the
     * controller reload the cart. On failure, EDIT_QUANTITY_FAILED is posted to the error LiveData
     * in addition to handleError.
     */
    public void editCartQuantity(AddToCartRequestBody requestBody) {
        setLoading(Boolean.TRUE);
        apiService.outletApi()
            .updateCartItem(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(ResponseBody response) {
                    setLoading(Boolean.FALSE);
                    cartData.postValue(requestBody);
                }

                @Override
                public void onError(Throwable e) {
                    setLoading(Boolean.FALSE);
                    handleError(e);
                    error.postValue(CartEvent.EDIT_QUANTITY_FAILED);
                }
            });
    }

    /**
     * Event kinds delivered through the error LiveData. ShopMenuController acts only on
     * ADD_TO_CART_SUCCESS and DOES_NOT_DELIVER.
     */
    public enum CartEvent {
        ADD_TO_CART_SUCCESS,
        ADD_TO_CART_FAILED,
        EDIT_QUANTITY_FAILED,
        DELETE_FROM_CART_FAILED,
        DELETE_FROM_CART_SUCCESS,
        DOES_NOT_DELIVER,
    }
}
