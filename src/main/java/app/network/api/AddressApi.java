/*
 * Declares the Retrofit endpoints for the user's saved delivery addresses: listing, deleting, and
 * adding or editing one. Each call returns a Single of the server's ResponseBody wrapper, so
 * nothing is sent until it is subscribed.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Delivery addresses (ApiClient.addressApi()).
 */
public interface AddressApi {
    @GET("addresses")
    Single<ResponseBody<List<Address>>> fetchAddresses();

    @GET("addresses")
    Single<ResponseBody<List<Address>>> getAddresses();

    /**
     * The map is sent as the JSON body, with its keys as the field names.
     */
    @POST("addresses/delete")
    Single<ResponseBody<Object>> deleteAddress(@Body Map<String, Object> params);

    /**
     * An empty address_id adds an address; otherwise that address is changed.
     */
    @POST("addresses/manage")
    Single<ResponseBody<Object>> manageAddress(@Body ManageAddressRequestBody body);
}
