/*
 * Carries location, filters and paging for a filtered listing request. Country, location, search
 * text and offset can change after construction. Categories, rate, offer types and limit stay as
 * given.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterRequestBody {

  @SerializedName("lat")
  private double lat;

  @SerializedName("lng")
  private double lng;

  @SerializedName("country")
  private String country;

  @SerializedName("categories")
  private List<Integer> categories;

  @SerializedName("rate")
  private float rate;

  @SerializedName("search")
  private String search;

  @SerializedName("offer_type")
  private List<String> offerType;

  @SerializedName("offset")
  private int offset;


  /**
   * This is the only final field, so an instance keeps its page size across offset changes.
   */
  @SerializedName("limit")
  private final int limit;

  public FilterRequestBody(double lat, double lng, String country, List<Integer> categories, float rate, String search, List<String> offerType, int offset, int limit) {
    this.lat = lat;
    this.lng = lng;
    this.country = country;
    this.categories = categories;
    this.rate = rate;
    this.search = search;
    this.offerType = offerType;
    this.offset = offset;
    this.limit = limit;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public void setLng(double lng) {
    this.lng = lng;
  }

  /**
   * Changing the offset lets the same body be sent again for a different window of results without
   * rebuilding its filters.
   */
  public void setOffset(int offset) {
    this.offset = offset;
  }

  public void setSearch(String search) {
    this.search = search;
  }
}
