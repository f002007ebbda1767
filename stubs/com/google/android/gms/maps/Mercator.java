// Part of the Google Maps stand-in (play-services-maps is not served by Maven Central): the Web
// Mercator maths the stand-in map draws and pans with. Not a class of the real library.
package com.google.android.gms.maps;

/**
 * World coordinates run from 0 to 1 in both directions: x from longitude -180 to 180, y from the
 * north edge to the south edge. At zoom z the world is TILE_DP * 2^z dp wide.
 */
final class Mercator {
    static final float TILE_DP = 256f;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private Mercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        double wrapped = x - Math.floor(x);
        return wrapped * 360.0 - 180.0;
    }

    static double latitude(double y) {
        double clamped = Math.max(0.0, Math.min(1.0, y));
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - clamped) * 2 * Math.PI)) - Math.PI / 2);
    }
}
