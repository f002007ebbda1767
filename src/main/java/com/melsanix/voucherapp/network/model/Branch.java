/*
 * Gson model of a shop branch. It is Serializable, so it can be put in a Bundle, and every field
 * is read-only after parsing.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One branch of a shop; selected marks the branch the shop details were asked for.
 */
public class Branch implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("location")
    private String location;
    @SerializedName("opening")
    private String opening;
    @SerializedName("open_all_day")
    private int openAllDay;
    @SerializedName("selected")
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getOpening() {
        return opening;
    }

    /**
     * The server sends open_all_day as an integer. Only 1 counts as open all day; any other value,
     * such as 0 or 2, counts as not.
     */
    public boolean isOpenAllDay() {
        return openAllDay == 1;
    }

    public boolean isSelected() {
        return selected;
    }
}
