/*
 * Gson model of a category tree: children holds nested categories of the same type, and count
 * comes straight from the server.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A shop category with its sub-categories; selected is kept by the filter screen.
 */
public class Category implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("count")
    private int count;
    @SerializedName("children")
    private List<Category> children;
    /**
     * This field has no SerializedName, so Gson fills it only from a JSON key named selected.
     * Otherwise it starts false and changes only through setSelected.
     */
    private boolean selected;

    public List<Category> getChildren() {
        return children;
    }

    public int getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
