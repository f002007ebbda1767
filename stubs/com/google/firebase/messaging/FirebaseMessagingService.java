// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served by Maven Central).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service FCM delivers messages and new tokens to. The stand-in receives nothing from a
 * backend; the hooks are there for the app's subclass.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Returns null; Firebase's own onBind is final and returns a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
