package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.HashUtil;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

/**
 * Immutable body carrying the old password under "old_password" and the new one under
 * "new_password".
 */
public final class ChangePasswordRequestBody extends AbstractBase {
  @SerializedName("old_password")
  private final String oldPassword;
  @SerializedName("new_password")
  private final String newPassword;

  /**
   * Both parameters are Strings, so swapping the old and new values compiles without a warning.
   */
  public ChangePasswordRequestBody(String oldPassword, String newPassword) {
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }

  /**
   * @return The value of the {@code oldPassword} attribute
   */
  @SerializedName("old_password")
  public String oldPassword() {
    return oldPassword;
  }

  /**
   * @return The value of the {@code newPassword} attribute
   */
  @SerializedName("new_password")
  public String newPassword() {
    return newPassword;
  }

  /**
   * This instance is equal to all instances of {@code ChangePasswordRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof ChangePasswordRequestBody
        && equalTo((ChangePasswordRequestBody) another);
  }

  private boolean equalTo(ChangePasswordRequestBody another) {
    // Null-safe, so two bodies with both fields null are equal.
    return Objects.equals(oldPassword, another.oldPassword)
        && Objects.equals(newPassword, another.newPassword);
  }

  /**
   * Computes a hash code from attributes: {@code oldPassword}, {@code newPassword}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Uses the same two fields as equalTo, so equal bodies hash alike.
    return HashUtil.hash(oldPassword, newPassword);
  }

  /**
   * Prints the immutable value {@code ChangePasswordRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return ToStringHelper.format(fieldValues(), ChangePasswordRequestBody.class, "oldPassword;newPassword");
  }

  /**
   * Order must match the names string passed in toString.
   */
  private Object[] fieldValues() {
    return new Object[]{ oldPassword, newPassword };
  }
}
