// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps.model;

/** The smallest latitude/longitude rectangle holding a set of points. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * No check here; the real constructor throws IllegalArgumentException when the southwest
     * latitude is above the northeast one.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        double lat = (southwest.latitude + northeast.latitude) / 2;
        double west = southwest.longitude;
        double east = northeast.longitude;
        // A rectangle that crosses the antimeridian has its east edge below its west edge.
        double lng = west <= east ? (west + east) / 2 : (west + east + 360) / 2;
        return new LatLng(lat, lng > 180 ? lng - 360 : lng);
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!contains(lng)) {
                // Grow towards whichever side adds the smaller span.
                if (((west - lng) + 360) % 360 < ((lng - east) + 360) % 360) {
                    west = lng;
                } else {
                    east = lng;
                }
            }
            return this;
        }

        private boolean contains(double lng) {
            return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
