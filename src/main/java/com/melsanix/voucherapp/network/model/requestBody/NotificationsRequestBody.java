/*
 * Describes one page of notifications as a limit and an offset, both plain ints sent under "limit"
 * and "offset". Equality and hashing work over the pair.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import app.hashing.HashTwoInts;

public final class NotificationsRequestBody extends AbstractBase {
    @SerializedName("limit")
    private final int limit;
    @SerializedName("offset")
    private final int offset;

    public NotificationsRequestBody(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Both fields are primitives, so == compares their values directly. For example, (20, 0)
     * equals another (20, 0) but not (0, 20).
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof NotificationsRequestBody) {
            NotificationsRequestBody body = (NotificationsRequestBody) o;
            if (limit == body.limit && offset == body.offset) {
                return true;
            }
        }
        return false;
    }

    /**
     * Boxes both ints to Integer in declaration order, matching the "limit;offset" names used by
     * toString.
     */
    private Object[] fieldValues() {
        return new Object[]{limit, offset};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    @Override
    public final int hashCode() {
        return HashTwoInts.hash(limit, offset);
    }

    @SerializedName("limit")
    public int limit() {
        return limit;
    }

    @SerializedName("offset")
    public int offset() {
        return offset;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), NotificationsRequestBody.class, "limit;offset");
    }
}
