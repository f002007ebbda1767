// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move made by CameraUpdateFactory: either a target with a zoom, or bounds to fit into the
 * map with a padding in pixels.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera this update leads to on a map of the given size. Bounds are centred and get the
     * largest zoom that still shows them inside the padding; before the map has a size the zoom
     * stays as it is.
     */
    CameraPosition resolve(CameraPosition current, int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target, zoom);
        }
        LatLng center = bounds.getCenter();
        // A zero size, or one no larger than twice the padding, only centres the camera here;
        // Google Maps throws IllegalStateException in both cases.
        if (width <= 2 * padding || height <= 2 * padding) {
            return new CameraPosition(center, current.zoom);
        }
        double spanX = Mercator.x(bounds.northeast.longitude) - Mercator.x(bounds.southwest.longitude);
        if (spanX < 0) spanX += 1;
        double spanY = Mercator.y(bounds.southwest.latitude) - Mercator.y(bounds.northeast.latitude);
        double scale = Math.min((width - 2.0 * padding) / Math.max(spanX, 1e-9), (height - 2.0 * padding) / Math.max(spanY, 1e-9));
        float fitZoom = (float) (Math.log(scale / (Mercator.TILE_DP * density)) / Math.log(2));
        return new CameraPosition(center, Math.max(Mercator.MIN_ZOOM, Math.min(Mercator.MAX_ZOOM, fitZoom)));
    }
}
