/*
 * Version-check reply with an update-available flag, a force flag and the version string. Missing
 * booleans read as false.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

public class CheckVersionResponseBody {
    @SerializedName("force")
    private boolean force;
    /**
     * The field carries an "is" prefix, but its JSON key is "update_available".
     */
    @SerializedName("update_available")
    private boolean isUpdateAvailable;
    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isUpdateAvailable() {
        return isUpdateAvailable;
    }
}
