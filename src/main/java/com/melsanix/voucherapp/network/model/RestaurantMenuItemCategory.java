/*
 * Models a menu section with its items, both parsed from JSON, plus a local expanded flag for
 * display. Categories compare and hash by id alone. Items compare by id, cart quantity and
 * ingredients, so two entries for the same dish with different ingredient choices stay distinct.
 * Both classes build equals and hashCode from the same fields, which hash-based collections rely
 * on.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RestaurantMenuItemCategory {

    @SerializedName("count")
    private int count;

    @SerializedName("id")
    private int id;

    @SerializedName("section")
    private final String name;

    @SerializedName("items")
    private final List<RestaurantMenuItem> items;

    /**
     * Display state toggled through setExpanded; it takes no part in equality.
     */
    private boolean expanded;

    /**
     * Does not set id or count, so categories built here all have id 0 and equal one another: a
     * category named "A" equals one named "B".
     */
    public RestaurantMenuItemCategory(String name, boolean expanded, List<RestaurantMenuItem> items) {
        this.name = name;
        this.expanded = expanded;
        this.items = items;
    }

    /**
     * Ignores name, items and expanded, so two categories with the same id are equal even if their
     * items differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof RestaurantMenuItemCategory) {
            RestaurantMenuItemCategory category = (RestaurantMenuItemCategory) obj;

            if (this.getId() == category.getId()) return true;
        }

        return false;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public List<RestaurantMenuItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public static class RestaurantMenuItem {

        @SerializedName("id")
        private int id;

        @SerializedName("ingredients")
        private List<ItemIngredient> ingredients;

        /**
         * Starts as an empty ArrayList when built through the constructor, so getApplicableOffers
         * does not return null in that case.
         */
        @SerializedName("offers")
        private final List<Offer> applicableOffers = new ArrayList<>();

        @SerializedName("title")
        private final String name;

        @SerializedName("price")
        private final double price;

        @SerializedName("description")
        private final String description;

        @SerializedName("image")
        private final String image;

        /**
         * No annotation; counts how many of this item are in the cart and is part of equality and
         * hashing.
         */
        private int quantityInCart;

        private long productId;

        public RestaurantMenuItem(String name, double price, String description, int quantityInCart, String image) {
            this.name = name;
            this.price = price;
            this.description = description;
            this.quantityInCart = quantityInCart;
            this.image = image;
        }

        /**
         * Equal only when id, quantityInCart and the ingredients list all match. Ingredient lists
         * compare element by element through List.equals, so their order matters.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            if (obj instanceof RestaurantMenuItem) {
                RestaurantMenuItem item = (RestaurantMenuItem) obj;

                if (this.getId() == item.getId() && this.getQuantityInCart() == item.getQuantityInCart() && Objects.equals(this.getIngredients(), item.getIngredients())) {
                    return true;
                }
            }

            return false;
        }

        public List<Offer> getApplicableOffers() {
            return applicableOffers;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<ItemIngredient> getIngredients() {
            return ingredients;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public long getProductId() {
            return productId;
        }

        public int getQuantityInCart() {
            return quantityInCart;
        }

        /**
         * Hashes the same three fields that equals compares. Changing quantity or ingredients on
         * an item already stored in a HashSet, or used as a HashMap key, changes its hash, and it
         * can then no longer be found there.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getId(), getIngredients(), getQuantityInCart());
        }

        public void setIngredients(List<ItemIngredient> ingredients) {
            this.ingredients = ingredients;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setQuantityInCart(int quantityInCart) {
            this.quantityInCart = quantityInCart;
        }

    }

}
