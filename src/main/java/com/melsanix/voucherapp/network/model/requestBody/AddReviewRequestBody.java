package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import app.hashing.HashIntLongObject;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

/**
 * Immutable review body. The JSON keys come from the field annotations, so rating travels as
 * "rate".
 */
public final class AddReviewRequestBody extends AbstractBase {
  @SerializedName("outlet_id")
  private final long outletId;
  @SerializedName("review")
  private final String review;
  @SerializedName("rate")
  private final int rating;

  public AddReviewRequestBody(long outletId, String review, int rating) {
    this.outletId = outletId;
    this.review = review;
    this.rating = rating;
  }

  /**
   * @return The value of the {@code outletId} attribute
   */
  @SerializedName("outlet_id")
  public long outletId() {
    return outletId;
  }

  /**
   * @return The value of the {@code review} attribute
   */
  @SerializedName("review")
  public String review() {
    return review;
  }

  /**
   * @return The value of the {@code rating} attribute
   */
  @SerializedName("rate")
  public int rating() {
    return rating;
  }

  /**
   * This instance is equal to all instances of {@code AddReviewRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    // The class is final, so the instanceof test keeps equals symmetric, and a null argument gives
    // false.
    return another instanceof AddReviewRequestBody
        && equalTo((AddReviewRequestBody) another);
  }

  private boolean equalTo(AddReviewRequestBody another) {
    // Primitives are compared first, then the review text, which may be null.
    return rating == another.rating
        && outletId == another.outletId
        && Objects.equals(review, another.review);
  }

  /**
   * Computes a hash code from attributes: {@code outletId}, {@code review}, {@code rating}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Must cover the same three fields as equalTo, or equal bodies could hash differently. Only
    // the argument order differs from the declaration order.
    return HashIntLongObject.hash(rating, outletId, review);
  }

  /**
   * Prints the immutable value {@code AddReviewRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    // The names string and fieldValues must list fields in the same order, or the labels attach to
    // the wrong values.
    return ToStringHelper.format(fieldValues(), AddReviewRequestBody.class, "outletId;review;rating");
  }

  private Object[] fieldValues() {
    return new Object[]{ outletId, review, rating };
  }
}
