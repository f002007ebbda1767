/*
 * Captures the generic type ResponseBody<RedeemOfferResponseBody> so Gson can parse a redeem
 * result with its type argument kept.
 */
package com.melsanix.voucherapp.features.shop.offers.redeem.pay;

import com.google.gson.reflect.TypeToken;
import com.melsanix.voucherapp.network.model.responseBody.RedeemOfferResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

class RedeemOfferTypeToken extends TypeToken<ResponseBody<RedeemOfferResponseBody>> {}
