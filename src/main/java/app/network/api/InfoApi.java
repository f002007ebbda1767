/*
 * Declares the paged notification list and the static text pages, with the page chosen by id in
 * the request body.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.UserNotification;
import com.melsanix.voucherapp.network.model.requestBody.NotificationsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.PageResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Notifications and static pages (ApiClient.infoApi()).
 */
public interface InfoApi {
    /**
     * Each call returns one PaginationResponseBody of notifications.
     */
    @POST("notifications")
    Single<ResponseBody<PaginationResponseBody<UserNotification>>> getNotifications(@Body NotificationsRequestBody body);

    /**
     * page_id 1 terms, 2 privacy, 3 about.
     */
    @POST("page")
    Single<ResponseBody<PageResponseBody>> getPageContent(@Body Map<String, Long> params);
}
