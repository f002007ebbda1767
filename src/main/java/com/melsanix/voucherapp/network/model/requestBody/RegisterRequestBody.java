/*
 * Collects the sign-up fields (full name, email, mobile number, nationality, city, password and
 * one-time code) for Gson to write under the key on each field. Unlike the other request bodies,
 * it overrides neither equals nor hashCode, so two instances are equal only when they are the same
 * object.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterRequestBody  implements Serializable {

    @SerializedName("fullname")
    private final String fullname;

    @SerializedName("email")
    private final String email;

    /**
     * Named phone in Java but sent under "mobile_number".
     */
    @SerializedName("mobile_number")
    private final String phone;

    @SerializedName("nationality")
    private final String nationality;

    @SerializedName("city")
    private final String city;

    @SerializedName("password")
    private final String password;

    /**
     * The only non-final field: setOtp can replace the code after construction, and no getter
     * returns it.
     */
    @SerializedName("otp")
    private  String otp;

    public RegisterRequestBody(String fullname, String email, String phone,
                               String nationality, String city, String password, String otp) {
        this.fullname = fullname;
        this.email = email;
        this.phone = phone;
        this.nationality = nationality;
        this.city = city;
        this.password = password;
        this.otp = otp;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
