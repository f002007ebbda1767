/*
 * Models a shop parsed from JSON, with nested holders for gallery images, delivery and dine-in
 * menu images, and info entries. The constructor sets only id and title; everything else comes
 * from Gson or the few setters. Integer flags from the server become booleans in hasMenu and
 * isFavoriteByUser, which treat only 1 as true.
 */
package com.melsanix.voucherapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Shop implements Serializable {

    @SerializedName("id")
    private final long id;

    @SerializedName("title")
    private final String title;

    /**
     * Boxed, so a missing key stays null. The getters for distance, lat and lng unbox to double
     * and throw NullPointerException when the value is null.
     */
    @SerializedName("distance")
    private Double distance;

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    @SerializedName("image")
    private String image;

    @SerializedName("address")
    private String address;

    @SerializedName("online_store_url")
    private String storeUrl;

    /**
     * Stored as a String and replaceable through setBranchID after parsing.
     */
    @SerializedName("branch_id")
    private String branchID ;

    @SerializedName("play_store_url")
    private String playStoreUrl;

    /**
     * 1 means favourite. setFavoriteByUser writes 1 or 0, so a later isFavoriteByUser call returns
     * what was set.
     */
    @SerializedName("is_favorite")
    private int favorite;

    /**
     * Read from has_menu, while the menu key fills menuImages below.
     */
    @SerializedName("has_menu")
    private int menu;

    @SerializedName("category_name")
    private String category;

    @SerializedName("average")
    private float rating;

    @SerializedName("info")
    private List<ShopInfo> info;

    @SerializedName("menu")
    private RestaurantMenu menuImages;

    @SerializedName("offers")
    private List<Offer> offers;

    @SerializedName("branches")
    private List<Branch> branches;

    @SerializedName("images")
    private List<ShopImage> images;

    private boolean hasMenu;

    public static class ShopImage implements Serializable {

        @SerializedName("image")
        private String image;

        @SerializedName("title")
        private String title;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

    }

    /**
     * Menu images are split into delivery and dinein lists, each null when the JSON omits that
     * key.
     */
    public static class RestaurantMenu implements Serializable {

        @SerializedName("delivery")
        private ArrayList<RestaurantMenuImage> delivery;

        @SerializedName("dinein")
        private ArrayList<RestaurantMenuImage> dinein;

        public List<RestaurantMenuImage> getDelivery() {
            return delivery;
        }

        public List<RestaurantMenuImage> getDinein() {
            return dinein;
        }

        public static class RestaurantMenuImage implements Serializable {

            @SerializedName("image")
            private String image;

            public String getImage() {
                return image;
            }

        }

    }

    public static class ShopInfo implements Serializable {

        @SerializedName("id")
        private long id;

        @SerializedName("title")
        private String title;

        @SerializedName("details")
        private String details;

        public String getDetails() {
            return details;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

    }

    /**
     * Leaves the lists and the Double fields null, so calling getDistance, getLat or getLng on
     * such a shop throws.
     */
    public Shop(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public String getBranchID() {
        return branchID;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public String getCategory() {
        return category;
    }

    public double getDistance() {
        return distance;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<ShopImage> getImages() {
        return images;
    }

    public List<ShopInfo> getInfo() {
        return info;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public RestaurantMenu getMenuImages() {
        return menuImages;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public float getRating() {
        return rating;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasMenu() {
        return menu == 1;
    }

    public boolean isFavoriteByUser() {
        return favorite == 1;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public void setFavoriteByUser(boolean favorite) {
        this.favorite = favorite ? 1 : 0;
    }

    /**
     * Replaces the list reference, not its contents, so the caller's list is shared with this
     * shop.
     */
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

}
