/*
 * Readies push delivery in a single setup call. On Android 8.0 and later it registers a
 * high-importance channel under CHANNEL_ID. On every version it then asks Firebase for the current
 * messaging token and saves it through AppPreferences once that request succeeds.
 */
package app.util2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melsanix.voucherapp.R;

/**
 * Readies push notifications: creates the channel they are posted to and stores the device's
 * messaging token in preferences, from where the device registration sends it to the server.
 */
public class NotificationHelper {
    /**
     * MessagingService builds its notifications with this id, so they land in the channel created
     * in setup.
     */
    public static final String CHANNEL_ID = "notifications";

    private final Context context;
    private final AppPreferences preferences;

    public NotificationHelper(Context context, AppPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void setup() {
        // Notification channels exist only from API 26, so older versions skip channel creation
        // and never touch the NotificationChannel class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notifications), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // The token arrives asynchronously. Only a successful result is stored; if the request
        // fails, the saved token stays as it was.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(preferences::setDeviceToken);
    }
}
