/*
 * Gson model of the signed-in user. It holds the auth token, the profile fields, and account
 * figures such as savings, points and the notifications count. Every field is read-only after
 * parsing.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server sends it; stored as JSON in the session.
 */
public class User {
    @SerializedName("token")
    private String token;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("city")
    private String city;
    /**
     * The JSON key is country_of_residence, but the value is exposed through getCountry.
     */
    @SerializedName("country_of_residence")
    private String country;
    /**
     * The date of birth stays the server's string and is never parsed into a date.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("gender")
    private String gender;
    @SerializedName("image")
    private String image;
    @SerializedName("currency")
    private String currency;
    /**
     * Savings and points arrive as floats, so they are fractional numbers rather than counts.
     */
    @SerializedName("savings")
    private float savings;
    @SerializedName("points")
    private float points;
    /**
     * Taken from notifications_count as sent; nothing here changes it locally.
     */
    @SerializedName("notifications_count")
    private int notificationsCount;
    /**
     * 1 while a paid membership plan is in force.
     */
    @SerializedName("is_subscribed")
    private int subscribed;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNotificationsCount() {
        return notificationsCount;
    }

    public float getPoints() {
        return points;
    }

    public float getSavings() {
        return savings;
    }

    public String getToken() {
        return token;
    }

    /**
     * Despite the is prefix, this returns the raw int, so callers compare it with 1 instead of
     * treating it as a boolean.
     */
    public int isSubscribed() {
        return subscribed;
    }
}
