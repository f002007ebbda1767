/*
 * Serializable model of one checkout offer, read from JSON or built with the constructor. Title,
 * description and the recommended flag are final. Only selected changes, through setSelected. Both
 * flags are kept as ints rather than booleans.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutOffers implements Serializable {
    @SerializedName("title")
    private final String title;
    @SerializedName("desc")
    private final String desc;
    /**
     * The JSON key isRecommended maps to recommended, and getRecommended returns the int
     * unchanged, with no conversion to boolean.
     */
    @SerializedName("isRecommended")
    private final int recommended;
    @SerializedName("selected")
    private int selected;

    public CheckoutOffers(String title, int recommended, String desc, int selected) {
        this.title = title;
        this.recommended = recommended;
        this.desc = desc;
        this.selected = selected;
    }


    public String getDesc() {
        return desc;
    }

    public int getRecommended() {
        return recommended;
    }

    public int getSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
