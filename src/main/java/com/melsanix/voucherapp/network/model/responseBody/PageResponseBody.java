/*
 * Gson model with two strings, read from the name and content keys; content is kept as raw text
 * and never parsed here.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

/**
 * A static page: its title and its HTML content.
 */
public class PageResponseBody {
    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
