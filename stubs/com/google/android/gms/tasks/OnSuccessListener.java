// Stand-in for Play Services' com.google.android.gms.tasks.OnSuccessListener (play-services-tasks is not served by Maven Central).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
