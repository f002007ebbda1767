/*
 * Gson model of a section with an id, a title and the shops listed under the JSON key outlets,
 * returned by getShops.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSection {
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("outlets")
    private List<Shop> shops;

    public long getId() {
        return id;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public String getTitle() {
        return title;
    }
}
