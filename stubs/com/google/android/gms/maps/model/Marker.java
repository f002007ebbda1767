// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps.model;

/** A marker on the map. Two markers are equal only when they are the same marker. */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    /** Stand-in only: GoogleMap.addMarker makes markers from their options. */
    public Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position in the marker options");
        }
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Stand-in only: the image the stand-in map draws, or null for the default dot. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
