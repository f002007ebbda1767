/*
 * Cart state read from JSON: the outlet id, the delivery address, the item lines, the applied
 * offers, the extra charges and the computed totals. Each part is a nested Serializable type with
 * getters only, so the whole response can be passed along as one serializable object. All amounts
 * arrive already computed and are exposed without any arithmetic on the client.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ItemIngredient;
import com.melsanix.voucherapp.network.model.Offer;

import java.io.Serializable;
import java.util.List;

public class CartResponseBody implements Serializable {
    @SerializedName("outlet_id")
    private long outletId;
    @SerializedName("address")
    private Address address;
    /**
     * The item lines arrive under the key "details", not "items".
     */
    @SerializedName("details")
    private List<CartItem> cartItems;
    @SerializedName("offers")
    private List<Offer> offers;
    @SerializedName("charges")
    private List<Charge> charges;
    @SerializedName("total")
    private Total total;

    public Address getAddress() {
        return address;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public List<Charge> getCharges() {
        return charges;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public long getOutletId() {
        return outletId;
    }

    public Total getTotal() {
        return total;
    }

    /**
     * Delivery address as sent by the server. country and countryName are separate fields, and
     * lat/lng are kept as doubles.
     */
    public static class Address implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("city")
        private String city;
        @SerializedName("address")
        private String address;
        @SerializedName("title")
        private String title;
        @SerializedName("country")
        private String country;
        @SerializedName("country_name")
        private String countryName;
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;
        /**
         * Held as an int, while cart and product ids elsewhere in this file are longs.
         */
        @SerializedName("user_id")
        private int userId;
        /**
         * The created and updated timestamps are kept as raw strings and never parsed.
         */
        @SerializedName("created")
        private String created;
        @SerializedName("updated")
        private String updated;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCreated() {
            return created;
        }

        public int getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated() {
            return updated;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * One cart line. Prices are floats, and basePrice, oldPrice and price sit side by side next to
     * quantity and oldQuantity so callers can compare before and after values.
     */
    public static class CartItem implements Serializable {
        @SerializedName("base_price")
        private float basePrice;
        /**
         * Float amounts can carry rounding error, for example 0.1f is stored slightly above 0.1.
         * Format these values before display rather than comparing them for exact equality.
         */
        @SerializedName("old_price")
        private float oldPrice;
        @SerializedName("price")
        private float price;
        /**
         * Line id, distinct from productId and productItemId, which name the product and its
         * variant.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("image")
        private String image;
        @SerializedName("item")
        private String item;
        @SerializedName("product_id")
        private long productId;
        @SerializedName("product_item_id")
        private long productItemId;
        @SerializedName("old_quantity")
        private int oldQuantity;
        @SerializedName("quantity")
        private int quantity;
        @SerializedName("note")
        private String note;
        /**
         * The ingredient list uses ItemIngredient, not the request-side
         * AddToCartRequestBody.Ingredient type.
         */
        @SerializedName("ingredients")
        private List<ItemIngredient> ingredients;

        public float getBasePrice() {
            return basePrice;
        }

        public long getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<ItemIngredient> getIngredients() {
            return ingredients;
        }

        public String getItem() {
            return item;
        }

        public String getNote() {
            return note;
        }

        public float getOldPrice() {
            return oldPrice;
        }

        public int getOldQuantity() {
            return oldQuantity;
        }

        public float getPrice() {
            return price;
        }

        public long getProductId() {
            return productId;
        }

        public long getProductItemId() {
            return productItemId;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * One extra charge, with a type string and a float amount tied to a branch id.
     */
    public static class Charge implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        @SerializedName("amount")
        private float amount;
        @SerializedName("branch_id")
        private int branchId;

        public float getAmount() {
            return amount;
        }

        public int getBranchId() {
            return branchId;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Cart totals as computed by the server; none of these values is recomputed from the lines or
     * charges here.
     */
    public static class Total implements Serializable {
        @SerializedName("old_total")
        private float oldTotal;
        @SerializedName("savings")
        private float savings;
        @SerializedName("subtotal")
        private float subtotal;
        @SerializedName("charge")
        private float charge;
        @SerializedName("total")
        private float total;
        /**
         * The JSON key "count_items" is read into itemsCount; it is 0 when the key is absent.
         */
        @SerializedName("count_items")
        private int itemsCount;

        public float getCharge() {
            return charge;
        }

        public int getItemsCount() {
            return itemsCount;
        }

        public float getOldTotal() {
            return oldTotal;
        }

        public float getSavings() {
            return savings;
        }

        public float getSubtotal() {
            return subtotal;
        }

        public float getTotal() {
            return total;
        }
    }
}
