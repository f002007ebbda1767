/*
 * Builds the payload for redeeming an offer: outlet and offer ids, a branch, bill and discount
 * amounts as strings, the chosen addons, a free-text addon, the card id and a nested transaction
 * record. The nested TransactionRequestBody holds the charge, transaction and payment-link ids and
 * follows the same immutable pattern. The outer equals and hashCode reach into it through its own
 * equals and hashCode. Addon items use the AddonItemRequestBody type nested in
 * CreatePaymentLinkRequestBody, so equality of the list depends on how that type defines equals.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.List;
import java.util.Objects;

import app.hashing.HashThreeObjects;
import app.hashing.HashTwoLongsSevenObjects;

public final class RedeemOfferRequestBody extends AbstractBase {
    @SerializedName("outlet_id")
    private final long outletId;
    @SerializedName("offer_id")
    private final long offerId;
    @SerializedName("branch_id")
    private final String branchId;
    /**
     * Amounts are kept as strings, so equality is textual: "10.0" and "10.00" count as different
     * values here.
     */
    @SerializedName("total_bill")
    private final String totalBill;
    @SerializedName("discount_amount")
    private final String discountAmount;
    /**
     * The constructor stores the list reference as given, so later changes the caller makes to
     * that list show up in equals, hashCode and the serialized body.
     */
    @SerializedName("addons")
    private final List<CreatePaymentLinkRequestBody.AddonItemRequestBody> addons;
    /**
     * The Java name is plural while the JSON key is "additional_addon". The key on this field
     * decides what Gson sends.
     */
    @SerializedName("additional_addon")
    private final String additionalAddons;
    @SerializedName("card_id")
    private final String cardId;
    @SerializedName("transaction")
    private final TransactionRequestBody transaction;

    public RedeemOfferRequestBody(long outletId, long offerId, String branchId, String totalBill, String discountAmount,
            List<CreatePaymentLinkRequestBody.AddonItemRequestBody> addons, String additionalAddons, String cardId,
            TransactionRequestBody transaction) {
        this.outletId = outletId;
        this.offerId = offerId;
        this.branchId = branchId;
        this.totalBill = totalBill;
        this.discountAmount = discountAmount;
        this.addons = addons;
        this.additionalAddons = additionalAddons;
        this.cardId = cardId;
        this.transaction = transaction;
    }

    /**
     * The two long ids are compared first with ==. The remaining fields use Objects.equals, so
     * addons compare element by element, in order, through List.equals, and transaction compares
     * through TransactionRequestBody.equals.
     */
    private boolean isEqualTo(Object o) {
        if (o instanceof RedeemOfferRequestBody) {
            RedeemOfferRequestBody body = (RedeemOfferRequestBody) o;
            if (outletId == body.outletId && offerId == body.offerId && Objects.equals(branchId, body.branchId)
                    && Objects.equals(totalBill, body.totalBill) && Objects.equals(discountAmount, body.discountAmount)
                    && Objects.equals(addons, body.addons) && Objects.equals(additionalAddons, body.additionalAddons)
                    && Objects.equals(cardId, body.cardId) && Objects.equals(transaction, body.transaction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds nine values in declaration order, with both ids autoboxed to Long. The name string in
     * toString lists them in the same order.
     */
    private Object[] fieldValues() {
        return new Object[]{outletId, offerId, branchId, totalBill, discountAmount, addons, additionalAddons, cardId,
                transaction};
    }

    @SerializedName("additional_addon")
    public String additionalAddons() {
        return additionalAddons;
    }

    @SerializedName("addons")
    public List<CreatePaymentLinkRequestBody.AddonItemRequestBody> addons() {
        return addons;
    }

    @SerializedName("branch_id")
    public String branchId() {
        return branchId;
    }

    @SerializedName("card_id")
    public String cardId() {
        return cardId;
    }

    @SerializedName("discount_amount")
    public String discountAmount() {
        return discountAmount;
    }

    @Override
    public final boolean equals(Object o) {
        return isEqualTo(o);
    }

    /**
     * The helper takes the two longs followed by seven objects, matching the nine fields isEqualTo
     * compares, so equal bodies hash alike.
     */
    @Override
    public final int hashCode() {
        return HashTwoLongsSevenObjects.hash(outletId, offerId, branchId, totalBill, discountAmount, addons,
                additionalAddons, cardId, transaction);
    }

    @SerializedName("offer_id")
    public long offerId() {
        return offerId;
    }

    @SerializedName("outlet_id")
    public long outletId() {
        return outletId;
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(fieldValues(), RedeemOfferRequestBody.class,
                "outletId;offerId;branchId;totalBill;discountAmount;addons;additionalAddons;cardId;transaction");
    }

    @SerializedName("total_bill")
    public String totalBill() {
        return totalBill;
    }

    @SerializedName("transaction")
    public TransactionRequestBody transaction() {
        return transaction;
    }

    /**
     * Identifies the payment behind a redemption by its charge, transaction and payment-link ids.
     * All three are strings that may be null and are compared with Objects.equals.
     */
    public static final class TransactionRequestBody extends AbstractBase {
        @SerializedName("charge_uid")
        private final String chargeUid;
        @SerializedName("transaction_id")
        private final String transactionId;
        @SerializedName("payment_link_id")
        private final String paymentLinkId;

        public TransactionRequestBody(String chargeUid, String transactionId, String paymentLinkId) {
            this.chargeUid = chargeUid;
            this.transactionId = transactionId;
            this.paymentLinkId = paymentLinkId;
        }

        private boolean isEqualTo(Object o) {
            if (o instanceof TransactionRequestBody) {
                TransactionRequestBody body = (TransactionRequestBody) o;
                if (Objects.equals(chargeUid, body.chargeUid) && Objects.equals(transactionId, body.transactionId)
                        && Objects.equals(paymentLinkId, body.paymentLinkId)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Kept in the same order as the "chargeUid;transactionId;paymentLinkId" names given to
         * toString.
         */
        private Object[] fieldValues() {
            return new Object[]{chargeUid, transactionId, paymentLinkId};
        }

        @SerializedName("charge_uid")
        public String chargeUid() {
            return chargeUid;
        }

        @Override
        public final boolean equals(Object o) {
            return isEqualTo(o);
        }

        /**
         * Hashes the same three fields that isEqualTo compares, in declaration order.
         */
        @Override
        public final int hashCode() {
            return HashThreeObjects.hash(chargeUid, transactionId, paymentLinkId);
        }

        @SerializedName("payment_link_id")
        public String paymentLinkId() {
            return paymentLinkId;
        }

        @Override
        public final String toString() {
            return ToStringHelper.format(fieldValues(), TransactionRequestBody.class,
                    "chargeUid;transactionId;paymentLinkId");
        }

        @SerializedName("transaction_id")
        public String transactionId() {
            return transactionId;
        }
    }
}
