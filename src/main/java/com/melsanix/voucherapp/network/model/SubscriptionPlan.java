/*
 * Describes a subscription plan parsed from JSON. Money values such as price, old price, VAT, tip,
 * total and discount arrive as strings and are returned untouched, so any arithmetic must parse
 * them first. expiryDate alone has no annotation and has a setter, so it can be filled after
 * parsing.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionPlan implements Serializable {

    @SerializedName("id")
    private  int id;

    @SerializedName("name")
    private  String name;

    @SerializedName("old_price")
    private  String oldPrice ;

    @SerializedName("total_discount")
    private  String total_discount;

    private String expiryDate;

    /**
     * Boxed Boolean, so getCanBuy returns null when the key is absent, and unboxing that in a
     * condition throws NullPointerException.
     */
    @SerializedName("can_buy")
    private  Boolean canBuy;

    /**
     * A raw int flag returned as it is; unlike the boolean getters elsewhere, it is not turned
     * into true or false.
     */
    @SerializedName("is_purchased")
    private int is_purchased;

    @SerializedName("price")
    private String price;

    @SerializedName("vat")
    private String vat;

    @SerializedName("total")
    private String total;

    @SerializedName("tip")
    private String tip;

    @SerializedName("description")
    private String description;

    @SerializedName("features")
    private List<String> features;


    public Boolean getCanBuy() {
        return canBuy;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<String> getFeatures() {
        return features;
    }

    public int getId() {
        return id;
    }

    public int getIs_purchased() {
        return is_purchased;
    }

    public String getName() {
        return name;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getTip() {
        return tip;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public String getVat() {
        return vat;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
