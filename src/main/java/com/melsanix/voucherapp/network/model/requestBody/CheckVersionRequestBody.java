package com.melsanix.voucherapp.network.model.requestBody;

import app.base.AbstractBase;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.ToStringHelper;

import java.util.Objects;

import app.hashing.HashThreeObjects;

/**
 * Immutable body. The accessors carry no annotations, so the JSON keys, such as "bundle_id", come
 * only from the fields.
 */
public final class CheckVersionRequestBody extends AbstractBase {
  @SerializedName("platform")
  private final String platform;
  @SerializedName("version")
  private final String version;
  @SerializedName("bundle_id")
  private final String bundleID;

  /**
   * Three String parameters in the order platform, version, bundleID. A swap between them compiles
   * unnoticed.
   */
  public CheckVersionRequestBody(String platform, String version, String bundleID) {
    this.platform = platform;
    this.version = version;
    this.bundleID = bundleID;
  }

  /**
   * @return The value of the {@code platform} attribute
   */
  public String platform() {
    return platform;
  }

  /**
   * @return The value of the {@code version} attribute
   */
  public String version() {
    return version;
  }

  /**
   * @return The value of the {@code bundleID} attribute
   */
  public String bundleID() {
    return bundleID;
  }

  /**
   * This instance is equal to all instances of {@code CheckVersionRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(Object another) {
    return another instanceof CheckVersionRequestBody
        && equalTo((CheckVersionRequestBody) another);
  }

  private boolean equalTo(CheckVersionRequestBody another) {
    // Null-safe, case-sensitive comparison of all three strings.
    return Objects.equals(platform, another.platform)
        && Objects.equals(version, another.version)
        && Objects.equals(bundleID, another.bundleID);
  }

  /**
   * Computes a hash code from attributes: {@code platform}, {@code version}, {@code bundleID}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    // Covers the same three fields as equalTo, so equal bodies hash alike.
    return HashThreeObjects.hash(platform, version, bundleID);
  }

  /**
   * Prints the immutable value {@code CheckVersionRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return ToStringHelper.format(fieldValues(), CheckVersionRequestBody.class, "platform;version;bundleID");
  }

  /**
   * Order must match "platform;version;bundleID" in toString.
   */
  private Object[] fieldValues() {
    return new Object[]{ platform, version, bundleID };
  }
}
