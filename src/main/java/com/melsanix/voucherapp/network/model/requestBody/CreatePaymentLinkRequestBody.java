package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.List;
import java.util.Objects;

import app.hashing.HashIntObject;
import app.hashing.HashTwoLongsFiveObjects;

/**
 * Immutable body for a payment link. Money values travel as Strings, so the JSON carries exactly
 * the text the caller gave.
 */
public final class CreatePaymentLinkRequestBody extends AbstractBase {
  @SerializedName("outlet_id")
  private final long outletId;
  @SerializedName("offer_id")
  private final long offerId;
  @SerializedName("branch_id")
  private final String branchId;
  @SerializedName("total_bill")
  private final String totalBill;
  @SerializedName("discount_amount")
  private final String discountAmount;
  @SerializedName("addons")
  private final List<AddonItemRequestBody> addons;
  /**
   * The JSON key is singular "additional_addon" while the field name is plural. Only the
   * annotation decides what is sent.
   */
  @SerializedName("additional_addon")
  private final String additionalAddons;

  /**
   * Two longs come first, then five objects. Swapping outletId with offerId, or two of the amount
   * Strings, still compiles.
   */
  public CreatePaymentLinkRequestBody(long outletId, long offerId, String branchId, String totalBill, String discountAmount, List<AddonItemRequestBody> addons, String additionalAddons) {
    this.outletId = outletId;
    this.offerId = offerId;
    this.branchId = branchId;
    this.totalBill = totalBill;
    this.discountAmount = discountAmount;
    // The list is stored by reference. Later changes by the caller alter equals, hashCode and the
    // JSON of this body.
    this.addons = addons;
    this.additionalAddons = additionalAddons;
  }

  /**
   * @return The value of the {@code outletId} attribute
   */
  @SerializedName("outlet_id")
  public long outletId() {
    return outletId;
  }

  /**
   * @return The value of the {@code offerId} attribute
   */
  @SerializedName("offer_id")
  public long offerId() {
    return offerId;
  }

  /**
   * @return The value of the {@code branchId} attribute
   */
  @SerializedName("branch_id")
  public String branchId() {
    return branchId;
  }

  /**
   * @return The value of the {@code totalBill} attribute
   */
  @SerializedName("total_bill")
  public String totalBill() {
    return totalBill;
  }

  /**
   * @return The value of the {@code discountAmount} attribute
   */
  @SerializedName("discount_amount")
  public String discountAmount() {
    return discountAmount;
  }

  /**
   * @return The value of the {@code addons} attribute
   */
  @SerializedName("addons")
  public List<AddonItemRequestBody> addons() {
    return addons;
  }

  /**
   * @return The value of the {@code additionalAddons} attribute
   */
  @SerializedName("additional_addon")
  public String additionalAddons() {
    return additionalAddons;
  }

  /**
   * This instance is equal to all instances of {@code CreatePaymentLinkRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof CreatePaymentLinkRequestBody
        && equalTo((CreatePaymentLinkRequestBody) another);
  }

  private boolean equalTo(CreatePaymentLinkRequestBody another) {
    // Amounts compare as text, so "10" and "10.0" are unequal. addons uses List.equals, which
    // compares element by element and in order.
    return outletId == another.outletId
        && offerId == another.offerId
        && Objects.equals(branchId, another.branchId)
        && Objects.equals(totalBill, another.totalBill)
        && Objects.equals(discountAmount, another.discountAmount)
        && Objects.equals(addons, another.addons)
        && Objects.equals(additionalAddons, another.additionalAddons);
  }

  /**
   * Computes a hash code from attributes: {@code outletId}, {@code offerId}, {@code branchId}, {@code totalBill}, {@code discountAmount}, {@code addons}, {@code additionalAddons}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Covers the same seven fields as equalTo, so equal bodies hash alike.
    return HashTwoLongsFiveObjects.hash(outletId, offerId, branchId, totalBill, discountAmount, addons, additionalAddons);
  }

  /**
   * Prints the immutable value {@code CreatePaymentLinkRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    // Must list the same seven fields as fieldValues, in the same order.
    return ToStringHelper.format(fieldValues(), CreatePaymentLinkRequestBody.class, "outletId;offerId;branchId;totalBill;discountAmount;addons;additionalAddons");
  }

  private Object[] fieldValues() {
    return new Object[]{ outletId, offerId, branchId, totalBill, discountAmount, addons, additionalAddons };
  }

  /**
   * One addon line: a String id under "id" and an int quantity under "qty".
   */
  public static final class AddonItemRequestBody extends AbstractBase {
    @SerializedName("id")
    private final String addonId;
    @SerializedName("qty")
    private final int quantity;

    /**
     * quantity is not checked, so zero or negative values pass through.
     */
    public AddonItemRequestBody(String addonId, int quantity) {
      this.addonId = addonId;
      this.quantity = quantity;
    }

    /**
     * @return The value of the {@code addonId} attribute
     */
    @SerializedName("id")
    public String addonId() {
      return addonId;
    }

    /**
     * @return The value of the {@code quantity} attribute
     */
    @SerializedName("qty")
    public int quantity() {
      return quantity;
    }

    /**
     * This instance is equal to all instances of {@code AddonItemRequestBody} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(Object another) {
      return another instanceof AddonItemRequestBody
          && equalTo((AddonItemRequestBody) another);
    }

    private boolean equalTo(AddonItemRequestBody another) {
      // The int is compared first, then the id, which may be null.
      return quantity == another.quantity
          && Objects.equals(addonId, another.addonId);
    }

    /**
     * Computes a hash code from attributes: {@code addonId}, {@code quantity}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
      // Uses the same two fields as equalTo.
      return HashIntObject.hash(quantity, addonId);
    }

    /**
     * Prints the immutable value {@code AddonItemRequestBody} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
      return ToStringHelper.format(fieldValues(), AddonItemRequestBody.class, "addonId;quantity");
    }

    /**
     * Order must match "addonId;quantity" in toString.
     */
    private Object[] fieldValues() {
      return new Object[]{ addonId, quantity };
    }
  }
}
