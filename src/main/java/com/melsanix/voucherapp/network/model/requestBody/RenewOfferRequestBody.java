/*
 * Names the outlet and offer to renew as two longs sent under "outlet_id" and "offer_id".
 * Equality, hashing and toString cover both.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import app.hashing.HashTwoLongs;

public final class RenewOfferRequestBody extends AbstractBase {
    @SerializedName("outlet_id")
    private final long outletId;
    @SerializedName("offer_id")
    private final long offerId;

    public RenewOfferRequestBody(long outletId, long offerId) {
        this.outletId = outletId;
        this.offerId = offerId;
    }

    /**
     * Both ids must match. Swapped values, such as (3, 7) against (7, 3), are not equal.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof RenewOfferRequestBody) {
            RenewOfferRequestBody body = (RenewOfferRequestBody) o;
            if (outletId == body.outletId && offerId == body.offerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Boxes both ids to Long in the order of the "outletId;offerId" names in toString.
     */
    private Object[] fieldValues() {
        return new Object[]{outletId, offerId};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Hashes the same two ids that isEqualTo compares, with outletId first.
     */
    @Override
    public final int hashCode() {
        return HashTwoLongs.hash(outletId, offerId);
    }

    @SerializedName("offer_id")
    public long offerId() {
        return offerId;
    }

    @SerializedName("outlet_id")
    public long outletId() {
        return outletId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), RenewOfferRequestBody.class, "outletId;offerId");
    }
}
