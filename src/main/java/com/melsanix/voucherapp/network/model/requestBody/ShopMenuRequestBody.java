/*
 * Requests the menu of one outlet for a given delivery address, with both ids as longs under
 * "outlet_id" and "address_id". Equality, hashing and toString cover both ids.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import app.hashing.HashTwoLongs;

public final class ShopMenuRequestBody extends AbstractBase {
    @SerializedName("outlet_id")
    private final long outletId;
    /**
     * Typed as long here, whereas ManageAddressRequestBody holds its address_id as a String.
     */
    @SerializedName("address_id")
    private final long addressId;

    public ShopMenuRequestBody(long outletId, long addressId) {
        this.outletId = outletId;
        this.addressId = addressId;
    }

    /**
     * Both ids are compared by value. For example, (4, 9) equals (4, 9) but not (9, 4).
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof ShopMenuRequestBody) {
            ShopMenuRequestBody body = (ShopMenuRequestBody) o;
            if (outletId == body.outletId && addressId == body.addressId) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{outletId, addressId};
    }

    @SerializedName("address_id")
    public long addressId() {
        return addressId;
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Hashes the same two ids that isEqualTo compares, with the outlet id first.
     */
    @Override
    public final int hashCode() {
        return HashTwoLongs.hash(outletId, addressId);
    }

    @SerializedName("outlet_id")
    public long outletId() {
        return outletId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), ShopMenuRequestBody.class, "outletId;addressId");
    }
}
