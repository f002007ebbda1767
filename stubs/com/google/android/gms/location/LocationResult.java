// Stand-in for Play Services' com.google.android.gms.location.LocationResult (play-services-location is not served by Maven Central).
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/** One batch of locations, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.<Location>emptyList() : locations);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
