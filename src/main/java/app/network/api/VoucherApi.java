/*
 * Declares the offer endpoints: listing a shop's offers, redeeming one, creating a payment link,
 * renewing an offer's uses, and the redemption history list and detail. The payment-link and renew
 * calls both answer with CreatePaymentLinkResponseBody, whose url is shown as a billing page.
 */
package app.network.api;

import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.RedemptionHistory;
import com.melsanix.voucherapp.network.model.requestBody.CreatePaymentLinkRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.OffersRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RedeemOfferRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RedemptionHistoryDetailRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RenewOfferRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.RedeemOfferResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Offers, their redemption and payment, and the redemption history (ApiClient.voucherApi()).
 */
public interface VoucherApi {
    /**
     * ShopInfoPresenter sends the shop id in OffersRequestBody and shows the returned list.
     */
    @POST("offers")
    Single<ResponseBody<List<Offer>>> getOffers(@Body OffersRequestBody body);

    /**
     * Redeems at once only an online-shopping offer or a payment already made (transaction); a
     * card charge is created unpaid and answered with an error.
     */
    @POST("offers/redeem")
    Single<ResponseBody<RedeemOfferResponseBody>> redeemOffer(@Body RedeemOfferRequestBody body);

    /**
     * The answer's url is the billing page; once paid it leads to gateway/success.
     */
    @POST("offers/payment-link")
    Single<ResponseBody<CreatePaymentLinkResponseBody>> createPaymentLink(@Body CreatePaymentLinkRequestBody body);

    /**
     * Buys back an offer's uses; the answer's url is the billing page of the buy-back cost.
     */
    @POST("offers/renew")
    Single<ResponseBody<CreatePaymentLinkResponseBody>> renewOffer(@Body RenewOfferRequestBody body);

    /**
     * A GET with no body; the whole history comes as one list, not paged.
     */
    @GET("redemptions")
    Single<ResponseBody<List<RedemptionHistory>>> getRedemptionHistory();

    /**
     * Asks for one entry through the request body and returns it as a single RedemptionHistory.
     */
    @POST("redemptions/detail")
    Single<ResponseBody<RedemptionHistory>> redemptionHistoryDetail(@Body RedemptionHistoryDetailRequestBody body);
}
