/*
 * Wraps the id of one redemption-history entry, sent as "id", with equality and hashing on that
 * string.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

public final class RedemptionHistoryDetailRequestBody extends AbstractBase {
    @SerializedName("id")
    private final String id;

    public RedemptionHistoryDetailRequestBody(String id) {
        this.id = id;
    }

    /**
     * Compares ids with Objects.equals, so two bodies with null ids are equal, while a null
     * argument is not equal to any body.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof RedemptionHistoryDetailRequestBody) {
            RedemptionHistoryDetailRequestBody body = (RedemptionHistoryDetailRequestBody) o;
            if (Objects.equals(id, body.id)) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{id};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Objects.hashCode returns 0 for a null id, in step with the null-tolerant comparison in
     * isEqualTo.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(id);
    }

    @SerializedName("id")
    public String id() {
        return id;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), RedemptionHistoryDetailRequestBody.class, "id");
    }
}
