/*
 * Wraps the reason string that Gson sends under the JSON key reason.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountRequestBody {

  @SerializedName("reason")
  private final String reason;

  public DeleteAccountRequestBody(String reason) {
    this.reason = reason;
  }
}
