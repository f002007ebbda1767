/*
 * Declares the cart endpoints: reading the cart for an address, reading one menu item, adding and
 * deleting items, and checking out. All are POSTs with JSON bodies that return
 * ResponseBody-wrapped data as Singles.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Order;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;
import com.melsanix.voucherapp.network.model.requestBody.ShopMenuItemRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.CartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.DeleteFromCartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The delivery cart (ApiClient.cartApi()).
 */
public interface CartApi {
    /**
     * statusCode 205: the address is outside the shop's delivery area.
     */
    @POST("cart")
    Single<ResponseBody<CartResponseBody>> cart(@Body CartRequestBody body);

    /**
     * Answers with one menu item, typed as the nested RestaurantMenuItem.
     */
    @POST("cart/menu-item")
    Single<ResponseBody<RestaurantMenuItemCategory.RestaurantMenuItem>> menuItem(@Body ShopMenuItemRequestBody body);

    /**
     * data is {"cart_id": id}.
     */
    @POST("cart/add")
    Single<ResponseBody<HashMap<String, String>>> addToCart(@Body AddToCartRequestBody body);

    /**
     * The data is read as Object, so none of its fields are mapped.
     */
    @POST("cart/delete")
    Single<ResponseBody<Object>> deleteFromCart(@Body DeleteFromCartRequestBody body);

    /**
     * Places the cart as an order: {address_id, offer_id, payment_method, note}. The server
     * empties the cart; the order's payment stays unpaid until the provider confirms it.
     */
    @POST("cart/checkout")
    Single<ResponseBody<Order>> placeOrder(@Body HashMap<String, Object> body);
}
