/*
 * Read-only record of one past redemption, filled by Gson from the keys in its annotations.
 * Unannotated fields such as id, title, address, type, image, identifier and points follow the
 * Gson naming policy, which by default uses the field name. Amounts are doubles, so a missing key
 * reads as 0.0, and no getter converts or checks them.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

public class RedemptionHistory {

    private long id;

    private String title;

    @SerializedName("sub_title")
    private String subtitle;

    /**
     * Reads estimated_savings, the same key Offer stores as a String, but parsed here as a number.
     */
    @SerializedName("estimated_savings")
    private double savings;

    @SerializedName("total_bill")
    private double totalBill;

    @SerializedName("total_paid")
    private double totalPaid;

    @SerializedName("processing_fee")
    private double processingFees;

    @SerializedName("category_name")
    private String category;

    @SerializedName("service_mode")
    private Offer.ServiceMode serviceMode;

    @SerializedName("reference_number")
    private String reference;

    @SerializedName("outlet_name")
    private String shopName;

    private String address;

    @SerializedName("created")
    private String date;

    private Offer.OfferType type;

    private String image;

    @SerializedName("discounted_value")
    private double discountedValue;

    private String identifier;

    private int points;

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public double getDiscountedValue() {
        return discountedValue;
    }

    public long getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImage() {
        return image;
    }

    public int getPoints() {
        return this.points;
    }

    public double getProcessingFees() {
        return processingFees;
    }

    public String getReference() {
        return reference;
    }

    public double getSavings() {
        return savings;
    }

    public Offer.ServiceMode getServiceMode() {
        return serviceMode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The only getter that guards against null: a missing title becomes an empty string, so
     * callers can use it without a check, while the other String getters can return null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public double getTotalBill() {
        return totalBill;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public Offer.OfferType getType() {
        return type;
    }

}
