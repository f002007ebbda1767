/*
 * Asks for the details of one shop from a given position: latitude, longitude and country, plus an
 * outlet id and a branch id, each sent under the key on its field. The body cannot change, and its
 * equals, hashCode and toString cover all five values.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

import app.hashing.HashLongTwoDoublesTwoObjects;

public final class ShopDetailsRequestBody extends AbstractBase {
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lng")
    private final double lng;
    @SerializedName("country")
    private final String country;
    @SerializedName("outlet_id")
    private final long outletId;
    @SerializedName("branch_id")
    private final String branchId;

    public ShopDetailsRequestBody(double lat, double lng, String country, long outletId, String branchId) {
        this.lat = lat;
        this.lng = lng;
        this.country = country;
        this.outletId = outletId;
        this.branchId = branchId;
    }

    /**
     * The outlet id is compared first, then the two coordinates with primitive ==, then country
     * and branch with Objects.equals. Any mismatch ends the chain.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof ShopDetailsRequestBody) {
            ShopDetailsRequestBody body = (ShopDetailsRequestBody) o;
            if (outletId == body.outletId && lat == body.lat && lng == body.lng && Objects.equals(country, body.country)
                    && Objects.equals(branchId, body.branchId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The doubles and the long are autoboxed. The order matches
     * "lat;lng;country;outletId;branchId" in toString, which differs from the argument order used
     * in hashCode.
     */
    private Object[] fieldValues() {
        return new Object[]{lat, lng, country, outletId, branchId};
    }

    @SerializedName("branch_id")
    public String branchId() {
        return branchId;
    }

    @SerializedName("country")
    public String country() {
        return country;
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * The arguments follow the helper's shape of one long, two doubles and two objects, so
     * outletId comes before lat and lng. Changing a field means updating this call, isEqualTo and
     * fieldValues together.
     */
    @Override
    public final int hashCode() {
        return HashLongTwoDoublesTwoObjects.hash(outletId, lat, lng, country, branchId);
    }

    @SerializedName("lat")
    public double lat() {
        return lat;
    }

    @SerializedName("lng")
    public double lng() {
        return lng;
    }

    @SerializedName("outlet_id")
    public long outletId() {
        return outletId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), ShopDetailsRequestBody.class, "lat;lng;country;outletId;branchId");
    }
}
