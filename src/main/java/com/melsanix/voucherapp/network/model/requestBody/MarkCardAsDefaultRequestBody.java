/*
 * Wraps a single card id, sent under the JSON key "card_id", with equality based on that id.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

public final class MarkCardAsDefaultRequestBody extends AbstractBase {
    @SerializedName("card_id")
    private final String cardId;

    public MarkCardAsDefaultRequestBody(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Null ids on both sides compare equal through Objects.equals. A null argument or another type
     * fails the instanceof test.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof MarkCardAsDefaultRequestBody) {
            MarkCardAsDefaultRequestBody body = (MarkCardAsDefaultRequestBody) o;
            if (Objects.equals(cardId, body.cardId)) {
                return true;
            }
        }
        return false;
    }

    private Object[] fieldValues() {
        return new Object[]{cardId};
    }

    @SerializedName("card_id")
    public String cardId() {
        return cardId;
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * Objects.hashCode gives 0 for a null id and the String hash otherwise, which matches the null
     * handling in isEqualTo.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(cardId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), MarkCardAsDefaultRequestBody.class, "cardId");
    }
}
