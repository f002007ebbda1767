/*
 * Turns each incoming push into a notification built only from its data map, with the title and
 * body read from its keys. It also saves every new token in AppPreferences. ClickAction maps the
 * click_action string to an enum. Tapping the notification reopens MainActivity with the action
 * and a copy of the data.
 */
package com.melsanix.voucherapp.services;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util2.AppPreferences;
import app.util2.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives pushes and token changes. A push becomes a notification whose tap opens MainActivity
 * with the push's "click_action" and its whole data map under "data".
 */
public class MessagingService extends FirebaseMessagingService {

    /**
     * What a tapped push does: external opens data "url", push opens the notifications tab,
     * savings shows data "title". Any other action is other, which does nothing.
     */
    public enum ClickAction {
        external, push, savings, other;

        /**
         * Matches names exactly, case included. Null, empty or unknown strings all give other; for
         * example, "Push" gives other.
         */
        public static ClickAction from(String action) {
            for (ClickAction value : values()) {
                if (value.name().equals(action)) {
                    return value;
                }
            }
            return other;
        }
    }

    @Override
    public void onNewToken(String token) {
        // Stored through the same setDeviceToken that NotificationHelper.setup uses, with this
        // service as the context.
        new AppPreferences(this).setDeviceToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();

        Intent intent = new Intent(this, MainActivity.class);
        // Together, SINGLE_TOP and CLEAR_TOP reuse a running MainActivity and clear the activities
        // above it, so it receives these extras through onNewIntent instead of starting a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("click_action", data.get("click_action"));
        // Copied into a HashMap because getData is typed only as a Map, while the extra needs a
        // Serializable.
        intent.putExtra("data", new HashMap<>(data));
        // This time-derived id serves as both the request code and the notification id, so each
        // push normally gets its own notification and PendingIntent. With FLAG_UPDATE_CURRENT, a
        // repeated id would overwrite the earlier extras.
        int id = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A missing title or body key gives null text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationHelper.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_general)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
