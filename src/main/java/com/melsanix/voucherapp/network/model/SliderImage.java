/*
 * Carries one slider entry read from JSON: an image, a url, and the outlet's name and id, exposed
 * as shop name and shop id; nothing can be changed after parsing.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

public class SliderImage {

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    @SerializedName("outlet_name")
    private String shopName;

    @SerializedName("outlet_id")
    private int shopID;

    public String getImage() {
        return image;
    }

    public int getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUrl() {
        return url;
    }

}
