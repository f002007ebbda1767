/*
 * Gson models for two place-search replies. The autocomplete reply is read as a list of places,
 * each with a display text and an id. The details reply for one place nests result, geometry and
 * location down to a latitude and a longitude. Each class mirrors one JSON level, so the
 * SerializedName keys must match the reply exactly.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Place search answers: a list of predicted places, and the details (position) of one place.
 */
public class Prediction {
    @SerializedName("predictions")
    private List<Place> places;

    public List<Place> getPlaces() {
        return places;
    }

    public static class Place {
        @SerializedName("description")
        private String description;
        @SerializedName("place_id")
        private String placeID;

        public String getDescription() {
            return description;
        }

        public String getPlaceID() {
            return placeID;
        }
    }

    public static class PlaceDetail {
        @SerializedName("result")
        private Result result;

        public Result getResult() {
            return result;
        }

        public static class Result {
            @SerializedName("geometry")
            private Geometry geometry;

            public Geometry getGeometry() {
                return geometry;
            }

            public static class Geometry {
                @SerializedName("location")
                private Location location;

                public Location getLocation() {
                    return location;
                }

                public static class Location {
                    /**
                     * Both coordinates are degrees held as doubles; a missing key leaves 0.
                     */
                    @SerializedName("lat")
                    private double lat;
                    @SerializedName("lng")
                    private double lng;

                    public double getLat() {
                        return lat;
                    }

                    public double getLng() {
                        return lng;
                    }
                }
            }
        }
    }
}
