/*
 * Immutable saved payment card with id, number, holder name and a default flag, parsed through
 * Gson and compared as a value. equals, hashCode and toString all cover the same four fields, so
 * two cards that differ only in the default flag are not equal.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.base.AbstractBase;

public final class UserCard
extends AbstractBase {
    private final String id;

    @SerializedName(value="card_number")
    private final String cardNumber;

    @SerializedName(value="card_holder_name")
    private final String cardHolderName;

    /**
     * isDefault treats only 1 as the default card, while defaultCard() returns the raw int.
     */
    @SerializedName(value="default")
    private final int defaultCard;

    public UserCard(String id, String cardNumber, String cardHolderName, int defaultCard) {
        this.id = id;
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.defaultCard = defaultCard;
    }

    private boolean equalsImpl(Object obj) {
        return obj instanceof UserCard && 
                this.defaultCard == ((UserCard)obj).defaultCard &&
                Objects.equals(this.id, ((UserCard)obj).id) &&
                Objects.equals(this.cardNumber, ((UserCard)obj).cardNumber) &&
                Objects.equals(this.cardHolderName, ((UserCard)obj).cardHolderName);
    }

    private Object[] fieldValues() {
        return new Object[]{this.id, this.cardNumber, this.cardHolderName, this.defaultCard};
    }

    @SerializedName(value="card_holder_name")
    public String cardHolderName() {
        return this.cardHolderName;
    }

    @SerializedName(value="card_number")
    public String cardNumber() {
        return this.cardNumber;
    }

    @SerializedName(value="default")
    public int defaultCard() {
        return this.defaultCard;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.equalsImpl(obj);
    }

    @Override
    public final int hashCode() {
        // Passes the fields in a different order from equalsImpl and fieldValues. This keeps
        // hashing consistent with equals, since equal cards match in every field.
        return HashUtil.hash(this.defaultCard, this.id, this.cardNumber, this.cardHolderName);
    }

    public String id() {
        return this.id;
    }

    public boolean isDefault() {
        return this.defaultCard == 1;
    }

    @Override
    public final String toString() {
        // The names string must keep the same order as fieldValues when fields are added.
        return ToStringHelper.format(this.fieldValues(), UserCard.class, "id;cardNumber;cardHolderName;defaultCard");
    }

}
