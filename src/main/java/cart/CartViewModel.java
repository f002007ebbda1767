/*
 * Turns cart API calls into LiveData values for a screen. Each public method sends its request on
 * the io scheduler, handles the reply on the Android main thread, and publishes the result into
 * one of its LiveData fields; most also set or clear the loading flag. addToCart writes the
 * returned cart id back into the request body and republishes that body. The error stream carries
 * ShopMenuPresenter.CartEvent values for failures and also for the delete success and the
 * out-of-area notice, so observers must check which event arrived. Failures also go to handleError
 * from BaseViewModel.
 */
package cart;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.ui.BaseViewModel;

import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;
import com.melsanix.voucherapp.network.model.requestBody.ShopMenuItemRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.CartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.DeleteFromCartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import shop.menu.ShopMenuPresenter;

import java.util.HashMap;

public class CartViewModel extends BaseViewModel{
    private final MutableLiveData<CartResponseBody> cart = new MutableLiveData<>();
    private final MutableLiveData<RestaurantMenuItemCategory.RestaurantMenuItem> menuItem = new MutableLiveData<>();
    private final MutableLiveData<AddToCartRequestBody> addToCartResult = new MutableLiveData<>();
    /**
     * Receives the id from the delete request once the server accepts it.
     */
    private final MutableLiveData<Long> deletedItemId = new MutableLiveData<>();
    private final MutableLiveData<String> orderAnswer = new MutableLiveData<>();
    /**
     * Despite its name, this stream also carries non-error events such as DELETE_FROM_CART_SUCCESS
     * and DOES_NOT_DELIVER.
     */
    protected final MutableLiveData<ShopMenuPresenter.CartEvent> error = new MutableLiveData<>();

    public CartViewModel(ApiClient apiClient) {
        super(apiClient);
    }

    public LiveData<AddToCartRequestBody> getAddToCartResult(){
        return addToCartResult;
    }

    /**
     * Does not set the loading flag itself; callers such as offer selection set it first, and both
     * reply paths clear it.
     */
    public void loadCart(long addressId, long offerId){
        apiService.cartApi().cart(new CartRequestBody(addressId, offerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    // A helper called only from onSuccess after the cast, not an observer
                    // override.
                    public void onResponse(ResponseBody response) {
                        setLoading(false);
                        // 205: the cart is returned, but the address is outside the delivery area
                        if(response.getStatusCode() == 205){
                            // The cart is published before the event, so the cart observers run
                            // first and the screen still shows the cart before reacting to
                            // DOES_NOT_DELIVER.
                            cart.setValue((CartResponseBody) response.getData());
                            error.setValue(ShopMenuPresenter.CartEvent.DOES_NOT_DELIVER);
                        } else{
                            cart.setValue((CartResponseBody) response.getData());
                        }
                    }

                    // The disposable is not kept, so the request runs until it succeeds or fails.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // Only handleError runs here, and no CartEvent is published for a failed load.
                    @Override public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onResponse((ResponseBody) response);
                    }
                });
    }

    public LiveData<ShopMenuPresenter.CartEvent> getError(){
        return error;
    }

    public LiveData<CartResponseBody> getCart(){
        return cart;
    }

    public LiveData<Long> getDeletedItemId(){
        return deletedItemId;
    }

    public LiveData<String> getOrderAnswer(){
        return orderAnswer;
    }

    public LiveData<RestaurantMenuItemCategory.RestaurantMenuItem> getMenuItem(){
        return menuItem;
    }
    /**
     * Loads without touching the loading flag, and on success replaces menuItem, which the
     * fragment turns into ingredient rows.
     */
    public void loadMenuItem(long menuItemId){
        apiService.cartApi().menuItem(new ShopMenuItemRequestBody(menuItemId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    public void onResponse(ResponseBody response) {
                        menuItem.setValue((RestaurantMenuItemCategory.RestaurantMenuItem) response.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onResponse((ResponseBody) response);
                    }
                });
    }

    public void addToCart(AddToCartRequestBody requestBody, boolean showLoading){
        // showLoading lets a caller add quietly, and the flag is cleared on both outcomes either
        // way.
        setLoading(showLoading);
        apiService.cartApi().addToCart(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    public void onResponse(ResponseBody response) {
                        setLoading(false);
                        // The reply data is expected to be a string map. Its "cart_id" value is
                        // written into the caller's own request body, and that same object is
                        // published, so observers get their request back with the cart id filled.
                        // A missing key sets it to null.
                        HashMap<String, String> cartId = (HashMap<String, String>) response.getData();
                        requestBody.setCartId(cartId.get("cart_id"));
                        addToCartResult.setValue(requestBody);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                        // Published after handleError, so observers can react to the failed add
                        // separately.
                        error.setValue(ShopMenuPresenter.CartEvent.ADD_TO_CART_FAILED);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onResponse((ResponseBody) response);
                    }
                });
    }

    public void deleteFromCart(DeleteFromCartRequestBody requestBody){
        // The loading flag is always shown for deletes and cleared on both outcomes.
        setLoading(true);
        apiService.cartApi().deleteFromCart(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    public void onResponse(ResponseBody response) {
                        setLoading(false);
                        // The id is published before the success event, and the fragment reloads
                        // the cart when that event arrives.
                        deletedItemId.setValue(requestBody.id());
                        error.setValue(ShopMenuPresenter.CartEvent.DELETE_FROM_CART_SUCCESS);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                        error.setValue(ShopMenuPresenter.CartEvent.DELETE_FROM_CART_FAILED);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        onResponse((ResponseBody) response);
                    }
                });
    }

    /**
     * Places the order from the account's cart and publishes the server's answer.
     */
    public void placeOrder(HashMap<String, Object> body){
        setLoading(true);
        apiService.cartApi().placeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        handleError(e);
                    }

                    // Only the server's message is published, not the reply data.
                    @Override
                    public void onSuccess(Object response) {
                        setLoading(false);
                        orderAnswer.setValue(((ResponseBody) response).getMessage());
                    }
                });
    }

}
