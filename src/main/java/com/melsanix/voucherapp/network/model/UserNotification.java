/*
 * Holds one notification mapped by Gson from the JSON keys id, message, url and type. Its type
 * enum picks the drawable shown for it.
 */
package com.melsanix.voucherapp.network.model;

import app.screen.ScreenState;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.R;

public class UserNotification {

    /**
     * Not final and not set by the constructor, so only deserialization fills it. A constructed
     * instance reports 0.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("message")
    private final String content;

    @SerializedName("url")
    private final String url;

    @SerializedName("type")
    private final UserNotificationType type;

    public UserNotification(String content, String url, UserNotificationType type) {
        this.content = content;
        this.url = url;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public UserNotificationType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same screen state whatever the type, so every notification lands in one adapter
     * category.
     */
    public ScreenState getAdapterType() {
        return ScreenState.NOTIFICATIONS;
    }

    /**
     * Gson binds each constant through its SerializedName value rather than the constant name, so
     * renaming a constant does not change the wire format.
     */
    public enum UserNotificationType {
        @SerializedName("order")
        orderAccepted,
        @SerializedName("savings")
        couponsWin,
        @SerializedName("membership")
        membershipExpiry,
        /**
         * A JSON type given as an empty string deserializes to this constant.
         */
        @SerializedName("")
        external,
        @SerializedName("push")
        other;

        // Resource id for this notification type.
        public int iconRes() {
            // Only three types get their own icon. The default branch covers both external and
            // other.
            switch (this) {
                case couponsWin:
                    return R.drawable.ic_notification_savings;
                case membershipExpiry:
                    return R.drawable.ic_notification_membership;
                case orderAccepted:
                    return R.drawable.ic_notification_order;
                default:
                    return R.drawable.ic_notification_general;
            }
        }
    }
}
