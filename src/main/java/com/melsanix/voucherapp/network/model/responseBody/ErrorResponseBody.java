/*
 * Gson model of an error body: a numeric code, a summary message, and a list of field errors that
 * each carry only their own message.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a failed (non-2xx) reply. code 401 means the session is no longer valid.
 */
public class ErrorResponseBody {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("errors")
    private List<APIError> errors;

    public int getCode() {
        return code;
    }

    public List<APIError> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Holds a single message taken from each entry of the errors array.
     */
    public static class APIError {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
