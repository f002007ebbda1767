// Stand-in for Play Services' com.google.android.gms.location.LocationCallback (play-services-location is not served by Maven Central).
package com.google.android.gms.location;

/** Receives the locations of a running location request. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
