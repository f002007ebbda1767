package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

import app.hashing.HashTwoDoublesObject;

/**
 * The coordinates are primitive doubles, so unlike FavoritesRequestBody they can never be null,
 * and every instance carries both.
 */
public final class HomeRequestBody extends AbstractBase {
  @SerializedName("lat")
  private final double lat;
  @SerializedName("lng")
  private final double lng;
  @SerializedName("country")
  private final String country;

  /**
   * lat comes before lng, and both are doubles, so a swap compiles silently.
   */
  public HomeRequestBody(double lat, double lng, String country) {
    this.lat = lat;
    this.lng = lng;
    this.country = country;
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
   * This instance is equal to all instances of {@code HomeRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof HomeRequestBody
        && equalTo((HomeRequestBody) another);
  }

  private boolean equalTo(HomeRequestBody another) {
    // The doubles compare with ==, and country may be null.
    return lat == another.lat
        && lng == another.lng
        && Objects.equals(country, another.country);
  }

  /**
   * Computes a hash code from attributes: {@code lat}, {@code lng}, {@code country}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Covers the same three fields as equalTo.
    return HashTwoDoublesObject.hash(lat, lng, country);
  }

  /**
   * Prints the immutable value {@code HomeRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    // Must list the same fields as fieldValues, in the same order.
    return ToStringHelper.format(fieldValues(), HomeRequestBody.class, "lat;lng;country");
  }

  private Object[] fieldValues() {
    return new Object[]{ lat, lng, country };
  }
}
