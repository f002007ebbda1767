package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.io.Serializable;
import java.util.Objects;

import app.hashing.HashFourObjects;

/**
 * This class is also Serializable, and every field declared here is a String, which is itself
 * Serializable.
 */
public final class ContactUsRequestBody extends AbstractBase
    implements Serializable {
  @SerializedName("fullname")
  private final String fullname;
  @SerializedName("phone")
  private final String phone;
  @SerializedName("email")
  private final String email;
  @SerializedName("content")
  private final String content;

  /**
   * Four String parameters in the order fullname, phone, email, content. The compiler cannot catch
   * a swap between them.
   */
  public ContactUsRequestBody(String fullname, String phone, String email, String content) {
    this.fullname = fullname;
    this.phone = phone;
    this.email = email;
    this.content = content;
  }

  /**
   * @return The value of the {@code fullname} attribute
   */
  @SerializedName("fullname")
  public String fullname() {
    return fullname;
  }

  /**
   * @return The value of the {@code phone} attribute
   */
  @SerializedName("phone")
  public String phone() {
    return phone;
  }

  /**
   * @return The value of the {@code email} attribute
   */
  @SerializedName("email")
  public String email() {
    return email;
  }

  /**
   * @return The value of the {@code content} attribute
   */
  @SerializedName("content")
  public String content() {
    return content;
  }

  /**
   * This instance is equal to all instances of {@code ContactUsRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof ContactUsRequestBody
        && equalTo((ContactUsRequestBody) another);
  }

  private boolean equalTo(ContactUsRequestBody another) {
    // Equal only when all four strings match exactly. Any of them may be null.
    return Objects.equals(fullname, another.fullname)
        && Objects.equals(phone, another.phone)
        && Objects.equals(email, another.email)
        && Objects.equals(content, another.content);
  }

  /**
   * Computes a hash code from attributes: {@code fullname}, {@code phone}, {@code email}, {@code content}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Covers the same four fields as equalTo, keeping hashCode consistent with equals.
    return HashFourObjects.hash(fullname, phone, email, content);
  }

  /**
   * Prints the immutable value {@code ContactUsRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return ToStringHelper.format(fieldValues(), ContactUsRequestBody.class, "fullname;phone;email;content");
  }

  /**
   * Order must match the names string in toString.
   */
  private Object[] fieldValues() {
    return new Object[]{ fullname, phone, email, content };
  }
}
