/*
 * Models an offer received as JSON through Gson, with nested enums for offer type and service mode
 * and a small filter holder. Gson fills most fields from the keys named in the annotations. The
 * constructor sets only a subset, so buttons, online info, how-it-works steps, addons and amount
 * stay null or zero until JSON or the setters supply them. The enums turn constants into display
 * labels, and OfferType also back into its wire string, so those switch tables must stay in step
 * with the annotation values.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Offer implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key is sub_title, but the value is exposed as details.
     */
    @SerializedName("sub_title")
    private String details;

    @SerializedName("service_mode")
    private Offer.ServiceMode serviceMode;

    @SerializedName("validity")
    private String validity;

    @SerializedName("type")
    private Offer.OfferType type;

    @SerializedName("estimated_savings")
    private String estimatedSavings;

    @SerializedName("terms")
    private String terms;

    /**
     * Filled from the redemption_limit key, and the only counter here with a setter, so it can
     * change after parsing.
     */
    @SerializedName("redemption_limit")
    private int remainingUses;

    /**
     * Filled from the redemption_reset key.
     */
    @SerializedName("redemption_reset")
    private int buybackCost;

    @SerializedName("button_option")
    private String buttonText;

    @SerializedName("button_target")
    private String buttonTarget;

    @SerializedName("online_voucher_info")
    private String onlineInfo;

    @SerializedName("how_it_works")
    private List<String> howItWorks;

    /**
     * With no SerializedName, the key follows the Gson naming policy, which by default is the
     * field name itself; the same holds for the unannotated fields below.
     */
    private List<Addon> addons;

    private final String currency;

    private final float discount;

    private final int points;

    private final String created;

    private final int recommended;

    @SerializedName("total_savings")
    private float totalSavings;

    /**
     * Not set by the constructor and has no setter, so it is zero unless the JSON carries it.
     */
    private float amount;

    public enum OfferType implements Serializable {

        @SerializedName("discount")
        DISCOUNT,

        @SerializedName("one_equal_two")
        BUY_ONE_GET_ONE,

        @SerializedName("online_shopping")
        ONLINE_SHOPPING,

        @SerializedName("with_promocode")
        WITH_PROMOCODE,

        @SerializedName("without_promocode")
        WITHOUT_PROMOCODE,

        @SerializedName("discount_amount")
        DISCOUNT_AMOUNT,

        @SerializedName("no_discount")
        NO_DISCOUNT,

        @SerializedName("information")
        INFORMATIVE;

        /**
         * DISCOUNT and DISCOUNT_AMOUNT share "Discount", and WITH_PROMOCODE, WITHOUT_PROMOCODE and
         * NO_DISCOUNT all give an empty string, so callers should treat empty as having no label.
         */
        public String label() {
            switch (this) {
                case DISCOUNT:
                case DISCOUNT_AMOUNT:
                    return "Discount";
                case BUY_ONE_GET_ONE:
                    return "One Equal Two";
                case ONLINE_SHOPPING:
                    return "Online Shopping";
                case WITH_PROMOCODE:
                case WITHOUT_PROMOCODE:
                case NO_DISCOUNT:
                    return "";
                case INFORMATIVE:
                    return "Informative";
            }

            // Every constant returns inside the switch, so this line is reached only if a constant
            // is added without a case; Java still needs a statement here to end the method.
            throw new IncompatibleClassChangeError();
        }

        /**
         * Returns the same string as the constant's SerializedName, for places that need the wire
         * value outside Gson; for example, INFORMATIVE yields "information", not "informative". A
         * new constant needs both a case here and an identical annotation.
         */
        public String serializedValue() {
            switch (this) {
                case DISCOUNT:
                    return "discount";
                case DISCOUNT_AMOUNT:
                    return "discount_amount";
                case BUY_ONE_GET_ONE:
                    return "one_equal_two";
                case ONLINE_SHOPPING:
                    return "online_shopping";
                case WITH_PROMOCODE:
                    return "with_promocode";
                case WITHOUT_PROMOCODE:
                    return "without_promocode";
                case NO_DISCOUNT:
                    return "no_discount";
                case INFORMATIVE:
                    return "information";
            }

            throw new IncompatibleClassChangeError();
        }

    }

    /**
     * ONLINE_SHOPPING uses the same wire string as the OfferType constant of that name, but the
     * two enums are unrelated types.
     */
    public enum ServiceMode implements Serializable {
        @SerializedName("dine_in")
        DINE_IN,

        @SerializedName("delivery")
        DELIVERY,

        @SerializedName("online_shopping")
        ONLINE_SHOPPING;

        public String label() {
            switch (this) {
                case DINE_IN:
                    return "Dine In";
                case DELIVERY:
                    return "Delivery";
                case ONLINE_SHOPPING:
                    return "Online Shopping";
            }

            throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Leaves buttonText, buttonTarget, onlineInfo, howItWorks, addons and amount unset, so an
     * offer built here reports null for those strings and lists and 0 for amount.
     */
    public Offer(long id, String title, String details, Offer.ServiceMode serviceMode, String validity, Offer.OfferType type, String estimatedSavings, String terms, int remainingUses, int buybackCost, String currency, float discount, int points, String created, int recommended, float totalSavings) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.serviceMode = serviceMode;
        this.validity = validity;
        this.type = type;
        this.estimatedSavings = estimatedSavings;
        this.terms = terms;
        this.remainingUses = remainingUses;
        this.buybackCost = buybackCost;

        this.currency = currency;
        this.discount = discount;
        this.points = points;
        this.created = created;
        this.recommended = recommended;
        this.totalSavings = totalSavings;
    }

    /**
     * Returns the live list, not a copy; it is null when the JSON has no addons or the object came
     * from the constructor.
     */
    public List<Addon> getAddons() {
        return addons;
    }

    public float getAmount() {
        return amount;
    }

    public String getButtonTarget() {
        return buttonTarget;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getBuybackCost() {
        return buybackCost;
    }

    public String getCreated() {
        return created;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDetails() {
        return details;
    }

    public float getDiscount() {
        return discount;
    }

    public String getEstimatedSavings() {
        return estimatedSavings;
    }

    public List<String> getHowItWorks() {
        return howItWorks;
    }

    public long getId() {
        return id;
    }

    public String getOnlineInfo() {
        return onlineInfo;
    }

    public int getPoints() {
        return points;
    }

    public int getRecommended() {
        return recommended;
    }

    public int getRemainingUses() {
        return remainingUses;
    }

    public Offer.ServiceMode getServiceMode() {
        return serviceMode;
    }

    public String getTerms() {
        return terms;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalSavings() {
        return totalSavings;
    }

    public Offer.OfferType getType() {
        return type;
    }

    public String getValidity() {
        return validity;
    }

    public void setHowItWorks(List<String> howItWorks) {
        this.howItWorks = howItWorks;
    }

    public void setRemainingUses(int remainingUses) {
        this.remainingUses = remainingUses;
    }

    /**
     * Replaces the addon at index in place. An index outside 0 to size minus one throws
     * IndexOutOfBoundsException, and a null addons list throws NullPointerException.
     */
    public void updateAddon(Addon addon, int index) {
        addons.set(index, addon);
    }

    /**
     * Pairs an offer type with a mutable selected flag, so a list of filters can track which types
     * are switched on.
     */
    public static class OfferTypeFilter implements Serializable {

        private final OfferType offerType;

        private boolean isSelected;

        public OfferTypeFilter(OfferType offerType, boolean isSelected) {
            this.offerType = offerType;
            this.isSelected = isSelected;
        }

        public OfferType getOfferType() {
            return offerType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }

}
