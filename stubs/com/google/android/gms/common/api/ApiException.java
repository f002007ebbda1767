// Stand-in for Play Services' com.google.android.gms.common.api.ApiException (play-services-base is not served by Maven Central).
package com.google.android.gms.common.api;

/** A failed Play Services call, carrying its Status. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }
}
