/*
 * Holds one user review parsed from the JSON keys id, user_id, fullname, rate and review.
 */
package com.melsanix.voucherapp.network.model;

import app.screen.ScreenState;

import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("id")
    private long id;

    @SerializedName("user_id")
    private long userID;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("rate")
    private float rating;

    @SerializedName("review")
    private String review;

    /**
     * Always returns ScreenState.REVIEWS, whatever the review holds, so every instance reports the
     * same screen state.
     */
    public ScreenState getAdapterType() {
        return ScreenState.REVIEWS;
    }

    public String getFullname() {
        return fullname;
    }

    public long getId() {
        return id;
    }

    public float getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public long getUserID() {
        return userID;
    }

}
