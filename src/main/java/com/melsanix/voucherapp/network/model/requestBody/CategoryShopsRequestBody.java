package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

import app.hashing.HashIntIntLongDoubleDoubleObject;

/**
 * Immutable paged query. offset and limit pass through unchecked, so each page needs a new
 * instance.
 */
public final class CategoryShopsRequestBody extends AbstractBase {
  @SerializedName("lat")
  private final double lat;
  @SerializedName("lng")
  private final double lng;
  @SerializedName("country")
  private final String country;
  @SerializedName("category_id")
  private final long categoryID;
  @SerializedName("offset")
  private final int offset;
  @SerializedName("limit")
  private final int limit;

  /**
   * lat comes before lng, and both are doubles, so swapping them compiles without a warning.
   */
  public CategoryShopsRequestBody(double lat, double lng, String country, long categoryID, int offset, int limit) {
    this.lat = lat;
    this.lng = lng;
    this.country = country;
    this.categoryID = categoryID;
    this.offset = offset;
    this.limit = limit;
  }

  /**
   * @return The value of the {@code lat} attribute
   */
  @SerializedName("lat")
  public double lat() {
    return lat;
  }

  /**
   * @return The value of the {@code lng} attribute
   */
  @SerializedName("lng")
  public double lng() {
    return lng;
  }

  /**
   * @return The value of the {@code country} attribute
   */
  @SerializedName("country")
  public String country() {
    return country;
  }

  /**
   * @return The value of the {@code categoryID} attribute
   */
  @SerializedName("category_id")
  public long categoryID() {
    return categoryID;
  }

  /**
   * @return The value of the {@code offset} attribute
   */
  @SerializedName("offset")
  public int offset() {
    return offset;
  }

  /**
   * @return The value of the {@code limit} attribute
   */
  @SerializedName("limit")
  public int limit() {
    return limit;
  }

  /**
   * This instance is equal to all instances of {@code CategoryShopsRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof CategoryShopsRequestBody
        && equalTo((CategoryShopsRequestBody) another);
  }

  private boolean equalTo(CategoryShopsRequestBody another) {
    // The cheap int and long checks run before the string comparison, and country may be null.
    return offset == another.offset
        && limit == another.limit
        && categoryID == another.categoryID
        && lat == another.lat
        && lng == another.lng
        && Objects.equals(country, another.country);
  }

  /**
   * Computes a hash code from attributes: {@code lat}, {@code lng}, {@code country}, {@code categoryID}, {@code offset}, {@code limit}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Covers the same six fields as equalTo. Only consistency with equalTo matters, not the
    // argument order.
    return HashIntIntLongDoubleDoubleObject.hash(offset, limit, categoryID, lat, lng, country);
  }

  /**
   * Prints the immutable value {@code CategoryShopsRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    // Must list the same fields as fieldValues, in the same order.
    return ToStringHelper.format(fieldValues(), CategoryShopsRequestBody.class, "lat;lng;country;categoryID;offset;limit");
  }

  private Object[] fieldValues() {
    return new Object[]{ lat, lng, country, categoryID, offset, limit };
  }
}
