/*
 * Serializable model of one option group of an item and its addon choices, parsed by Gson or built
 * with the constructor. The group holds a title, a subtitle exposed as description, the max and
 * required counts, and the addon list. isTextBox and notes carry no annotation, so Gson uses their
 * field names as keys; both can also be set through setters. ItemAddOn holds each choice with its
 * price, currency and checked flag. The checked flag is its only field that changes after
 * creation.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemIngredient implements Serializable {


    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private final String title;
    /**
     * The JSON key is subtitle, while the field and getter use description.
     */
    @SerializedName("subtitle")
    private final String description;
    private boolean isTextBox = false;
    @SerializedName("max")
    private int max;
    /**
     * Kept as the int from JSON; no check against max or the number of addons happens here.
     */
    @SerializedName("required")
    private final int required;
    @SerializedName("addons")
    private final List<ItemAddOn> addOns;

    private String notes;

    /**
     * The constructor sets neither id nor max, so both stay 0 for objects built this way. Parsed
     * objects get them from JSON.
     */
    public ItemIngredient(String title, String description, int required, List<ItemAddOn> addOns) {
        this.title = title;
        this.description = description;
        this.required = required;
        this.addOns = addOns;
    }

    public List<ItemAddOn> getAddOns() {
        return addOns;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public int getMax() {
        return max;
    }

    public String getNotes() {
        return notes;
    }

    public int getRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTextBox() {
        return isTextBox;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTextBox(boolean textBox) {
        isTextBox = textBox;
    }

    public static class ItemAddOn implements Serializable {

        /**
         * Not set by the constructor, so it stays 0 unless read from JSON.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private final String name;
        @SerializedName("price")
        private final float price;
        /**
         * Stored as the int from key isBold. isBold() treats only 1 as true, so 0, 2 or -1 all
         * read as false.
         */
        @SerializedName("isBold")
        private final int bold;
        /**
         * The only addon field that changes after creation, through setChecked.
         */
        @SerializedName("isChecked")
        private boolean isChecked;
        @SerializedName("currency")
        private final String currency;

        public ItemAddOn(String name, boolean isChecked, String currency, float price, int bold) {
            this.name = name;
            this.isChecked = isChecked;
            this.currency = currency;
            this.price = price;
            this.bold = bold;
        }

        public String getCurrency() {
            return currency;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }

        public boolean isBold() {
            return bold == 1;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
