/*
 * Office contact details, with location and number each read as a plain string.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

public class ContactResponseBody {
    @SerializedName("office_location")
    private String officeLocation;
    @SerializedName("office_number")
    private String officeNumber;

    public String getOfficeLocation() {
        return officeLocation;
    }

    public String getOfficeNumber() {
        return officeNumber;
    }
}
