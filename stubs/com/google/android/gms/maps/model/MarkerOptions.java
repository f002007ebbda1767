// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps.model;

/** What GoogleMap.addMarker draws: position, info-window texts and image. */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    /**
     * Marker copies every option but this one; a real marker can be dragged when it is set.
     */
    boolean draggable;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
