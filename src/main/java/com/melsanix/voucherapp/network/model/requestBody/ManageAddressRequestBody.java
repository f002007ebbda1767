/*
 * Carries one address as a request payload: an address id, label, street, building, apartment,
 * coordinates and delivery instructions, each written by Gson under the key on its field. All
 * fields are final and set once in the constructor. Equals, hashCode and toString each cover all
 * eight fields, so a new field has to be added to isEqualTo, fieldValues, hashCode and the name
 * list in toString together.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

import app.hashing.HashTwoDoublesSixObjects;

public final class ManageAddressRequestBody extends AbstractBase {
    @SerializedName("address_id")
    private final String addressId;
    @SerializedName("title")
    private final String title;
    @SerializedName("street")
    private final String street;
    @SerializedName("building")
    private final String building;
    @SerializedName("apartment")
    private final String apartment;
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lng")
    private final double lng;
    @SerializedName("instructions")
    private final String instructions;

    public ManageAddressRequestBody(String addressId, String title, String street, String building, String apartment,
            double lat, double lng, String instructions) {
        this.addressId = addressId;
        this.title = title;
        this.street = street;
        this.building = building;
        this.apartment = apartment;
        this.lat = lat;
        this.lng = lng;
        this.instructions = instructions;
    }

    /**
     * Coordinates are checked first with primitive ==, then the six strings with Objects.equals,
     * which treats two nulls as equal. The && chain stops at the first mismatch.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof ManageAddressRequestBody) {
            ManageAddressRequestBody body = (ManageAddressRequestBody) o;
            if (lat == body.lat && lng == body.lng && Objects.equals(addressId, body.addressId)
                    && Objects.equals(title, body.title) && Objects.equals(street, body.street)
                    && Objects.equals(building, body.building) && Objects.equals(apartment, body.apartment)
                    && Objects.equals(instructions, body.instructions)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Autoboxes lat and lng to Double. The order here matches the semicolon-separated names passed
     * in toString.
     */
    private Object[] fieldValues() {
        return new Object[]{addressId, title, street, building, apartment, lat, lng, instructions};
    }

    @SerializedName("address_id")
    public String addressId() {
        return addressId;
    }

    @SerializedName("apartment")
    public String apartment() {
        return apartment;
    }

    @SerializedName("building")
    public String building() {
        return building;
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Takes the two doubles first and the six strings after. That order differs from the field
     * declarations, but it covers the same fields that isEqualTo compares, so equal bodies hash
     * alike.
     */
    @Override
    public final int hashCode() {
        return HashTwoDoublesSixObjects.hash(lat, lng, addressId, title, street, building, apartment, instructions);
    }

    @SerializedName("instructions")
    public String instructions() {
        return instructions;
    }

    @SerializedName("lat")
    public double lat() {
        return lat;
    }

    @SerializedName("lng")
    public double lng() {
        return lng;
    }

    @SerializedName("street")
    public String street() {
        return street;
    }

    @SerializedName("title")
    public String title() {
        return title;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), ManageAddressRequestBody.class,
                "addressId;title;street;building;apartment;lat;lng;instructions");
    }
}
