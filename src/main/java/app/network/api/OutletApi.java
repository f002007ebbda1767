/*
 * Declares the calls about a single shop: its details, marking it as a favourite, its menu, and
 * two cart changes made from the menu. All are POSTs that return a ResponseBody-wrapped Single, on
 * the same base URL as CartApi.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.AddToFavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ShopDetailsRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ShopMenuRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ShopMenuResponseBody;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * One shop (ApiClient.outletApi()): details, favourite flag, menu, and cart changes from the menu.
 */
public interface OutletApi {
    @POST("outlet/details")
    Single<ResponseBody<Shop>> getShopDetails(@Body ShopDetailsRequestBody body);

    /**
     * status 1 adds the shop to the favourites, 0 removes it.
     */
    @POST("outlet/favorite")
    Single<ResponseBody<Object>> addToFavorites(@Body AddToFavoritesRequestBody body);

    @POST("outlet/menu")
    Single<ResponseBody<ShopMenuResponseBody>> getShopMenu(@Body ShopMenuRequestBody body);

    /**
     * A POST with no body; the data is read as a plain Object.
     */
    @POST("cart/clear")
    Single<ResponseBody<Object>> clearCart();

    /**
     * Adds quantity more of the same item with the same add-ons.
     */
    @POST("cart/update")
    Single<ResponseBody<Object>> updateCartItem(@Body AddToCartRequestBody body);
}
