/*
 * Declares the general endpoints on the shared base URL: version check, sign-in and password
 * reset, the home feed, subscription plans and their purchase, and the contact page and form.
 * Every call answers with the ResponseBody wrapper around its own data type and runs only once
 * subscribed.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.CheckVersionRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ContactUsRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.HomeRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.LoginRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CheckVersionResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ContactResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.HomeResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.PlansResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * General calls (ApiClient.getService()): version, sign-in, home, plans, contact page.
 */
public interface ApiService {
    @POST("app/version")
    Single<ResponseBody<CheckVersionResponseBody>> checkVersion(@Body CheckVersionRequestBody body);

    @POST("auth/login")
    Single<ResponseBody<User>> login(@Body LoginRequestBody body);

    /**
     * The map is sent as the JSON body, and the answer's data is a Boolean.
     */
    @POST("auth/forgot-password")
    Single<ResponseBody<Boolean>> forgotPassword(@Body Map<String, String> params);

    @POST("home")
    Single<ResponseBody<HomeResponseBody>> getHome(@Body HomeRequestBody body);

    /**
     * The only GET here; it sends no body.
     */
    @GET("plans")
    Single<ResponseBody<PlansResponseBody>> getPlans();

    /**
     * Body {"plan_id": id}; the answer's url is the billing page of the new, unpaid payment.
     */
    @POST("plans/purchase")
    Single<ResponseBody<CreatePaymentLinkResponseBody>> purchasePlan(@Body Map<String, Object> plan);

    /**
     * Page 4, the contact page, carries the office details.
     */
    @POST("page")
    Single<ResponseBody<ContactResponseBody>> getPageContent(@Body Map<String, Integer> params);

    /**
     * The answer's data is read as a plain Object, so none of its fields are mapped to a model.
     */
    @POST("contact-us")
    Single<ResponseBody<Object>> submitContactUs(@Body ContactUsRequestBody body);
}
