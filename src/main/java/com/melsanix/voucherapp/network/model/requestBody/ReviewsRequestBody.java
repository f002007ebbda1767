/*
 * Requests a page of reviews for one outlet: the outlet id plus an offset and a limit for paging,
 * sent as "outlet_id", "offset" and "limit". Equality, hashing and toString all cover the three
 * values.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import app.hashing.HashTwoIntsLong;

public final class ReviewsRequestBody extends AbstractBase {
    @SerializedName("outlet_id")
    private final long outletId;
    @SerializedName("offset")
    private final int offset;
    @SerializedName("limit")
    private final int limit;

    public ReviewsRequestBody(long outletId, int offset, int limit) {
        this.outletId = outletId;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Checks the two ints before the long. All three are primitives compared by value.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof ReviewsRequestBody) {
            ReviewsRequestBody body = (ReviewsRequestBody) o;
            if (offset == body.offset && limit == body.limit && outletId == body.outletId) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{outletId, offset, limit};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * The helper takes the two ints and then the long, so the arguments run offset, limit,
     * outletId rather than in field order. The set of fields still matches what isEqualTo
     * compares.
     */
    @Override
    public final int hashCode() {
        return HashTwoIntsLong.hash(offset, limit, outletId);
    }

    @SerializedName("limit")
    public int limit() {
        return limit;
    }

    @SerializedName("offset")
    public int offset() {
        return offset;
    }

    @SerializedName("outlet_id")
    public long outletId() {
        return outletId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), ReviewsRequestBody.class, "outletId;offset;limit");
    }
}
