/*
 * Cart add-item payload that carries product and item ids, a quantity, chosen ingredient values
 * and a note. cartId is left out of the constructor and may be attached afterwards through
 * setCartId.
 */
package com.melsanix.voucherapp.network.model.requestBody.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddToCartRequestBody implements Serializable {
    @SerializedName("product_id")
    private final long productId;
    @SerializedName("product_item_id")
    private final long productItemId;
    @SerializedName("quantity")
    private final int quantity;
    @SerializedName("ingredients")
    private final List<Ingredient> ingredients;
    @SerializedName("note")
    private final String note;
    /**
     * The only mutable field; it stays null until setCartId is called.
     */
    @SerializedName("cart_id")
    private String cartId;

    public AddToCartRequestBody(long productId, long productItemId, int quantity, List<Ingredient> ingredients, String note) {
        this.productId = productId;
        this.productItemId = productItemId;
        this.quantity = quantity;
        this.ingredients = ingredients;
        this.note = note;
    }

    /**
     * One chosen ingredient, identified by id and carrying its selected string values.
     */
    public static class Ingredient {
        @SerializedName("id")
        private final long id;
        @SerializedName("values")
        private final List<String> values;

        public Ingredient(long id, List<String> values) {
            this.id = id;
            this.values = values;
        }
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
