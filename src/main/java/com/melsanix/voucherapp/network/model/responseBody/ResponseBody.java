/*
 * Generic Gson envelope whose type argument decides how data is parsed, so deserializing needs the
 * full generic type, for example through a TypeToken.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server answer. statusCode is the server's own code inside a 200 reply: 205
 * marks a cart whose address is outside the delivery area.
 */
public class ResponseBody<T> {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
