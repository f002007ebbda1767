/*
 * Declares the account endpoints: presence reports, profile read and update, password change,
 * device registration, contact verification and sign-up steps, account deletion, and the favourite
 * shop list. Each is a Single of the ResponseBody wrapper, sent when subscribed.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.ChangePasswordRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.DeleteAccountRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.DeviceRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.UpdateProfileRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account calls (ApiClient.userApi()): registration, profile, device, presence, favourites.
 */
public interface UserApi {
    /**
     * Both presence calls send a string map as the JSON body and read their data as a plain
     * Object.
     */
    @POST("user/foreground")
    Single<ResponseBody<Object>> reportForeground(@Body Map<String, String> params);

    @POST("user/background")
    Single<ResponseBody<Object>> reportBackground(@Body Map<String, String> params);

    @GET("user/profile")
    Single<ResponseBody<User>> getProfile();

    /**
     * Same path as getProfile but as a POST, and the answer is read as a User.
     */
    @POST("user/profile")
    Single<ResponseBody<User>> updateProfile(@Body UpdateProfileRequestBody body);

    @POST("user/change-password")
    Single<ResponseBody<Object>> changePassword(@Body ChangePasswordRequestBody body);

    @POST("user/device")
    Single<ResponseBody<Object>> registerDevice(@Body DeviceRequestBody body);

    /**
     * Sends a one-time code to the contact; body {"email", "mobile_number"}.
     */
    @POST("auth/verify-contact")
    Single<ResponseBody<Object>> verifyContact(@Body Map<String, Object> params);

    /**
     * checkRegistration and verifyOtp take the same RegisterRequestBody type, but only verifyOtp
     * answers with a User.
     */
    @POST("auth/check-registration")
    Single<ResponseBody<Object>> checkRegistration(@Body RegisterRequestBody body);

    @POST("auth/verify-otp")
    Single<ResponseBody<User>> verifyOtp(@Body RegisterRequestBody body);

    @POST("user/delete")
    Single<ResponseBody<Object>> deleteAccount(@Body DeleteAccountRequestBody body);

    /**
     * Same path and types as ShopApi.getFavoriteShops.
     */
    @POST("favorites")
    Single<ResponseBody<List<Shop>>> getFavoriteShops(@Body FavoritesRequestBody body);
}
