/*
 * Shop menu payload where opening and delivery flags arrive as integers and are turned into
 * booleans, alongside the menu categories.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;

import java.io.Serializable;
import java.util.List;

public class ShopMenuResponseBody implements Serializable {
    @SerializedName("can_deliver")
    private int deliver;
    @SerializedName("menu")
    private List<RestaurantMenuItemCategory> menu;
    @SerializedName("is_open")
    private final int open;

    /**
     * Sets open to 0, so isOpen is false unless the field ends up holding 1.
     */
    public ShopMenuResponseBody() {
        open = 0;
    }

    public boolean isOpen() {
        // Only exactly 1 counts as true; 0, 2 and -1 all give false.
        return open == 1;
    }

    public boolean canDeliver() {
        // Follows the same rule as isOpen: true only when deliver is 1, and a missing
        // "can_deliver" key leaves 0, which is false.
        return deliver == 1;
    }

    public List<RestaurantMenuItemCategory> getMenu() {
        return menu;
    }
}
