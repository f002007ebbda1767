/*
 * Immutable profile-update payload whose six string fields are sent under the JSON keys in their
 * @SerializedName annotations; note that country goes out as "country_of_residence". equals,
 * hashCode and toString all walk the same six fields in the same order. Any added field must
 * therefore be added to isEqualTo, the hash call, fieldValues and the semicolon-separated name
 * string, or equal objects could hash differently or print with mismatched labels.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import app.hashing.HashSixObjects;
import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.io.Serializable;
import java.util.Objects;

public final class UpdateProfileRequestBody extends AbstractBase implements Serializable {
    @SerializedName("fullname")
    private final String fullname;
    @SerializedName("country_of_residence")
    private final String country;
    @SerializedName("nationality")
    private final String nationality;
    @SerializedName("city")
    private final String city;
    @SerializedName("dob")
    private final String dob;
    @SerializedName("gender")
    private final String gender;

    /**
     * Stores each argument as given with no checks, so any of the six may be null.
     */
    public UpdateProfileRequestBody(String fullname, String country, String nationality, String city, String dob, String gender) {
        this.fullname = fullname;
        this.country = country;
        this.nationality = nationality;
        this.city = city;
        this.dob = dob;
        this.gender = gender;
    }

    /**
     * A null argument or another type fails the instanceof test and gives false. Null fields are
     * compared through Objects.equals, so two bodies that both have a null city still count as
     * equal.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof UpdateProfileRequestBody) {
            UpdateProfileRequestBody body = (UpdateProfileRequestBody) o;
            if (Objects.equals(fullname, body.fullname) && Objects.equals(country, body.country)
                    && Objects.equals(nationality, body.nationality) && Objects.equals(city, body.city)
                    && Objects.equals(dob, body.dob) && Objects.equals(gender, body.gender)) {
                return true;
            }
        }
        return false;
    }

    // Component values in the order of the names passed to toString
    private Object[] fieldValues() {
        return new Object[]{fullname, country, nationality, city, dob, gender};
    }

    @SerializedName("city")
    public String city() {
        return city;
    }

    @SerializedName("country_of_residence")
    public String country() {
        return country;
    }

    @SerializedName("dob")
    public String dob() {
        return dob;
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    @SerializedName("fullname")
    public String fullname() {
        return fullname;
    }

    @SerializedName("gender")
    public String gender() {
        return gender;
    }

    @Override
    public final int hashCode() {
        // Receives the same six fields, in the same order, that isEqualTo compares. This keeps
        // equal bodies on equal hash codes.
        return HashSixObjects.hash(fullname, country, nationality, city, dob, gender);
    }

    @SerializedName("nationality")
    public String nationality() {
        return nationality;
    }

    @Override
    public final String toString() {
        // The name string is split on ';' into six labels that line up one-to-one with the
        // fieldValues array.
        return ToStringHelper.format(fieldValues(), UpdateProfileRequestBody.class, "fullname;country;nationality;city;dob;gender");
    }
}
