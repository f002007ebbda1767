/*
 * Immutable single-id cart delete payload whose id is sent under the JSON key "cart_id". It has
 * value equality based on that id.
 */
package com.melsanix.voucherapp.network.model.requestBody.cart;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

public final class DeleteFromCartRequestBody extends AbstractBase {
    @SerializedName("cart_id")
    private final long id;

    public DeleteFromCartRequestBody(long id) {
        this.id = id;
    }

    private boolean isEqualTo(Object o) {
        // Returns false for null or any other type, and true only when the ids match.
        if (o instanceof DeleteFromCartRequestBody) {
            DeleteFromCartRequestBody body = (DeleteFromCartRequestBody) o;
            if (id == body.id) {
                return true;
            }
        }
        return false;
    }

    // Component values in the order of the names passed to toString
    private Object[] fieldValues() {
        return new Object[]{id};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low 32 bits, so id 5 hashes to 5. Ids that
        // differ only by that fold can collide.
        return Long.hashCode(id);
    }

    @SerializedName("cart_id")
    public long id() {
        return id;
    }

    @Override
    public final String toString() {
        // The single label "id" pairs with the single value that fieldValues returns.
        return ToStringHelper.format(fieldValues(), DeleteFromCartRequestBody.class, "id");
    }
}
