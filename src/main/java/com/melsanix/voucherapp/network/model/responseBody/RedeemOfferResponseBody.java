/*
 * Receipt of a redeemed offer holding its reference, identifier, date, bill, discount, fee, amount
 * paid and points.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemOfferResponseBody implements Serializable {
    @SerializedName("reference_number")
    private String referenceNumber;
    private String identifier;
    @SerializedName("total_paid")
    private double totalPaid;
    /**
     * Read from the JSON key "created".
     */
    @SerializedName("created")
    private String date;
    @SerializedName("total_bill")
    private double totalBill;
    @SerializedName("discounted_value")
    private double discount;
    /**
     * Read from the singular key "processing_fee" into the plural field name.
     */
    @SerializedName("processing_fee")
    private double processingFees;
    private int points;

    public String getDate() {
        return date;
    }

    public double getDiscount() {
        return discount;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getPoints() {
        return points;
    }

    public double getProcessingFees() {
        return processingFees;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public double getTotalBill() {
        return totalBill;
    }

    public double getTotalPaid() {
        return totalPaid;
    }
}
