/*
 * Declares endpoints for the account balance, saved payment cards and the default card, and shop
 * reviews. Each returns a Single of the ResponseBody wrapper.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Review;
import com.melsanix.voucherapp.network.model.UserCard;
import com.melsanix.voucherapp.network.model.requestBody.AddReviewRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.MarkCardAsDefaultRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ReviewsRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.BalanceResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Balance, saved cards and reviews (ApiClient.getApi()).
 */
public interface GeneralApi {
    @GET("balance")
    Single<ResponseBody<BalanceResponseBody>> getBalance();

    @GET("cards")
    Single<ResponseBody<List<UserCard>>> getCards();

    @POST("cards/default")
    Single<ResponseBody<Object>> markCardAsDefault(@Body MarkCardAsDefaultRequestBody body);

    /**
     * Same path and body type as markCardAsDefault, so the two send identical requests.
     */
    @POST("cards/default")
    Single<ResponseBody<Object>> setCardAsDefault(@Body MarkCardAsDefaultRequestBody body);

    @POST("reviews/add")
    Single<ResponseBody<Object>> addReview(@Body AddReviewRequestBody body);

    /**
     * Reviews come wrapped in PaginationResponseBody rather than as a plain list.
     */
    @POST("reviews")
    Single<ResponseBody<PaginationResponseBody<Review>>> getReviews(@Body ReviewsRequestBody body);
}
