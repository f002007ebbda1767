// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps.model;

/** Where the camera looks: the centre of the map and the zoom level. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * The real class has no two-argument constructor; it takes target, zoom, tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
