// Stand-in for Play Services' com.google.android.gms.location.LocationSettingsResponse (play-services-location is not served by Maven Central).
package com.google.android.gms.location;

/** The answer of a successful settings check: the device can deliver the requested locations. */
public class LocationSettingsResponse {
}
