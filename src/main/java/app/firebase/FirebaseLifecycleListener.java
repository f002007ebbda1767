/*
 * Receives notice that a named Firebase app was deleted, and does nothing with it.
 */
package app.firebase;

import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;

public final class FirebaseLifecycleListener implements FirebaseAppLifecycleListener {
    @Override
    public void onDeleted(String firebaseAppName, FirebaseOptions options) {
    }
}
