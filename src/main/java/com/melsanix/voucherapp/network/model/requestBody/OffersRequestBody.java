/*
 * Holds the outlet id whose offers are requested, sent as "outlet_id", with equality and hashing
 * on that one long.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

public final class OffersRequestBody extends AbstractBase {
    @SerializedName("outlet_id")
    private final long outletId;

    public OffersRequestBody(long outletId) {
        this.outletId = outletId;
    }

    /**
     * Compares the id with primitive ==, which agrees with Long.hashCode in hashCode.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof OffersRequestBody) {
            OffersRequestBody body = (OffersRequestBody) o;
            if (outletId == body.outletId) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{outletId};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Long.hashCode folds the high 32 bits into the low 32 with XOR. For an outletId of 5 the
     * result is 5, and for 2^32 it is 1.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(outletId);
    }

    @SerializedName("outlet_id")
    public long outletId() {
        return outletId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), OffersRequestBody.class, "outletId");
    }
}
