/*
 * Gson model of an address, filled from the JSON keys apartment, building, id, instructions, lat,
 * lng, street and title. It has only getters, so values come only from parsing. Absent keys leave
 * strings null and numbers zero. It implements Serializable so it can be written with Java
 * serialization.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    @SerializedName("apartment")
    private String apartment;
    @SerializedName("building")
    private String building;
    @SerializedName("id")
    private long id;
    @SerializedName("instructions")
    private String instructions;
    /**
     * Latitude and longitude are doubles that read 0.0 when the JSON omits them.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("street")
    private String street;
    @SerializedName("title")
    private String title;

    public String getApartment() {
        return apartment;
    }

    public String getBuilding() {
        return building;
    }

    public long getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }
}
