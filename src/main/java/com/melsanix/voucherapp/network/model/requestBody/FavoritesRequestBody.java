package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

import app.hashing.HashThreeObjects;

/**
 * Unlike HomeRequestBody, the coordinates here are boxed Doubles, so either one may be null.
 */
public final class FavoritesRequestBody extends AbstractBase {
  @SerializedName("lat")
  private final Double latitude;
  @SerializedName("lng")
  private final Double longitude;
  @SerializedName("country")
  private final String country;

  /**
   * Nulls are accepted for all three arguments, and nothing is checked.
   */
  public FavoritesRequestBody(Double latitude, Double longitude, String country) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.country = country;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @SerializedName("lat")
  public Double latitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @SerializedName("lng")
  public Double longitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code country} attribute
   */
  @SerializedName("country")
  public String country() {
    return country;
  }

  /**
   * This instance is equal to all instances of {@code FavoritesRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof FavoritesRequestBody
        && equalTo((FavoritesRequestBody) another);
  }

  private boolean equalTo(FavoritesRequestBody another) {
    // Double.equals applies here: NaN equals NaN, and 0.0 differs from -0.0, unlike == on
    // primitives.
    return Objects.equals(latitude, another.latitude)
        && Objects.equals(longitude, another.longitude)
        && Objects.equals(country, another.country);
  }

  /**
   * Computes a hash code from attributes: {@code latitude}, {@code longitude}, {@code country}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Covers the same three fields as equalTo, so equal bodies hash alike.
    return HashThreeObjects.hash(latitude, longitude, country);
  }

  /**
   * Prints the immutable value {@code FavoritesRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    // Order must match fieldValues.
    return ToStringHelper.format(fieldValues(), FavoritesRequestBody.class, "latitude;longitude;country");
  }

  private Object[] fieldValues() {
    return new Object[]{ latitude, longitude, country };
  }
}
