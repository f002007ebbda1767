/*
 * Two-id payload that pairs an address with an offer under the keys "address_id" and "offer_id".
 */
package com.melsanix.voucherapp.network.model.requestBody.cart;

import com.google.gson.annotations.SerializedName;

public class CartRequestBody {
    @SerializedName("offer_id")
    private final long offerId;
    @SerializedName("address_id")
    private final long addressId;

    /**
     * The parameters come in the order addressId, offerId, which is the reverse of the field
     * order. Both are long, so swapped arguments compile and quietly send each id under the other
     * key.
     */
    public CartRequestBody(long addressId, long offerId) {
        this.offerId = offerId;
        this.addressId = addressId;
    }
}
