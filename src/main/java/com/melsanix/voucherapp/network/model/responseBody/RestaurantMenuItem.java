/*
 * Menu item with a name, a description and ingredients; only the ingredients list can be replaced
 * after reading.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ItemIngredient;

import java.io.Serializable;
import java.util.List;

public class RestaurantMenuItem implements Serializable {
    @SerializedName("item")
    private String item;
    @SerializedName("description")
    private String description;
    @SerializedName("ingredients")
    private List<ItemIngredient> ingredients;

    public String getDescription() {
        return description;
    }

    public List<ItemIngredient> getIngredients() {
        return ingredients;
    }

    public String getItem() {
        return item;
    }

    /**
     * Stores the given list reference itself, so changes the caller later makes to that list show
     * through getIngredients.
     */
    public void setIngredients(List<ItemIngredient> ingredients) {
        this.ingredients = ingredients;
    }
}
