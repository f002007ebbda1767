/*
 * Holds the id of one menu item, sent as "item_id", with value equality and hashing on that long.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

public final class ShopMenuItemRequestBody extends AbstractBase {
    @SerializedName("item_id")
    private final long itemId;

    public ShopMenuItemRequestBody(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Compares the id with primitive ==. Other types and null fail the instanceof check.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof ShopMenuItemRequestBody) {
            ShopMenuItemRequestBody body = (ShopMenuItemRequestBody) o;
            if (itemId == body.itemId) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{itemId};
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Long.hashCode XORs the upper and lower 32 bits. An item id of 1 and one of 2^32 therefore
     * both hash to 1, while isEqualTo still reports them as unequal.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(itemId);
    }

    @SerializedName("item_id")
    public long itemId() {
        return itemId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), ShopMenuItemRequestBody.class, "itemId");
    }
}
