// Stand-in for Firebase's com.google.firebase.FirebaseApp (Firebase is not served by Maven Central).
package com.google.firebase;

import android.content.Context;

/** The default Firebase app of the process, holding the application context. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Always makes the app; the real initializeApp returns null when the resources hold no
        // Firebase options.
        if (defaultApp == null) {
            Context application = context.getApplicationContext();
            defaultApp = new FirebaseApp(application != null ? application : context);
        }
        return defaultApp;
    }

    public static FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
