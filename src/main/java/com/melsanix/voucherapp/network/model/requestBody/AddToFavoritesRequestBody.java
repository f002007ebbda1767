package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import app.hashing.HashIntLong;

/**
 * Immutable body for the favorites request. status is sent exactly as given, and nothing here
 * limits its range.
 */
public final class AddToFavoritesRequestBody extends AbstractBase {
  @SerializedName("outlet_id")
  private final long outletId;
  @SerializedName("status")
  private final int status;

  public AddToFavoritesRequestBody(long outletId, int status) {
    this.outletId = outletId;
    this.status = status;
  }

  /**
   * @return The value of the {@code outletId} attribute
   */
  @SerializedName("outlet_id")
  public long outletId() {
    return outletId;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @SerializedName("status")
  public int status() {
    return status;
  }

  /**
   * This instance is equal to all instances of {@code AddToFavoritesRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof AddToFavoritesRequestBody
        && equalTo((AddToFavoritesRequestBody) another);
  }

  private boolean equalTo(AddToFavoritesRequestBody another) {
    // Both fields are primitives, so == is exact equality here.
    return status == another.status
        && outletId == another.outletId;
  }

  /**
   * Computes a hash code from attributes: {@code outletId}, {@code status}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Uses the same two fields as equalTo, which keeps hashCode consistent with equals.
    return HashIntLong.hash(status, outletId);
  }

  /**
   * Prints the immutable value {@code AddToFavoritesRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    // Keep this names string and fieldValues in the same order.
    return ToStringHelper.format(fieldValues(), AddToFavoritesRequestBody.class, "outletId;status");
  }

  private Object[] fieldValues() {
    return new Object[]{ outletId, status };
  }
}
