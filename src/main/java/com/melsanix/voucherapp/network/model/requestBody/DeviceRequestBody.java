/*
 * Describes a device to the server through its name, token, active flag, app version and OS
 * version, each under its own JSON key. Nothing changes after construction.
 */
package com.melsanix.voucherapp.network.model.requestBody;

import com.google.gson.annotations.SerializedName;

public class DeviceRequestBody {

    @SerializedName("device_name")
    private final String deviceName;

    @SerializedName("device_token")
    private final String deviceToken;

    @SerializedName("active")
    private final boolean active;

    @SerializedName("android_app_version")
    private final String appVersion;

    @SerializedName("android_os_version")
    private final String androidVersion;


    /**
     * The parameter order differs from the field order, with the OS version second and the token
     * third. All four are Strings, so the compiler will not catch swapped arguments.
     */
    public DeviceRequestBody(String deviceName, String androidVersion, String deviceToken, String appVersion, boolean active) {
        this.deviceName = deviceName;
        this.androidVersion = androidVersion;
        this.deviceToken = deviceToken;
        this.appVersion = appVersion;
        this.active = active;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public boolean isActive() {
        return active;
    }
}
