// Stand-in for Play Services' com.google.android.gms.location.LocationSettingsRequest (play-services-location is not served by Maven Central).
package com.google.android.gms.location;

/** The device settings check; SettingsClient checks the platform's providers whatever the requests. */
public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
