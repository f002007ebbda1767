// Stand-in for Play Services' com.google.android.gms.common.api.ResolvableApiException (play-services-base is not served by Maven Central).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

/** A failure the user can fix, e.g. location turned off: its resolution opens the fix. */
public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        mStatus.startResolutionForResult(activity, requestCode);
    }
}
