package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A single addon
 */
public record Addon(String id,
                    String text,
                    @SerializedName("old_price") double oldPrice,
                    @SerializedName("new_price") double newPrice,
                    int quantity) implements Serializable {

    /**
     * Returns a copy of this addon with another quantity.
     *
     * @param quantity the new quantity value
     * @return the new addon
     */
    public Addon withQuantity(int quantity) {
        // Records can't change, so a new quantity needs a copy. All other fields are carried over
        // unchanged.
        return new Addon(id, text, oldPrice, newPrice, quantity);
    }
}
