/*
 * Declares the endpoints that return lists of shops: favourites, categories, filtered search and
 * one category's shops, the last two paged. Each answers with a ResponseBody Single.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Category;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.CategoryShopsRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.FilterRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Shop lists (ApiClient.shopApi()): favourites on the map, categories, search and filters.
 */
public interface ShopApi {
    /**
     * Same path, body and answer types as UserApi.getFavoriteShops.
     */
    @POST("favorites")
    Single<ResponseBody<List<Shop>>> getFavoriteShops(@Body FavoritesRequestBody body);

    @GET("categories")
    Single<ResponseBody<List<Category>>> getCategories();

    /**
     * The page's data is a list of shops, so its element type is Shop.
     */
    @POST("shops/filter")
    Single<ResponseBody<PaginationResponseBody<Shop>>> filterShops(@Body FilterRequestBody body);

    /**
     * Paged like filterShops, and its items are likewise Shop entries.
     */
    @POST("shops/category")
    Single<ResponseBody<PaginationResponseBody<Shop>>> getCategoryShops(@Body CategoryShopsRequestBody body);
}
