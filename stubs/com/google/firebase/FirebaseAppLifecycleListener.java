// Stand-in for Firebase's com.google.firebase.FirebaseAppLifecycleListener (Firebase is not served by Maven Central).
package com.google.firebase;

/** Told when a Firebase app is deleted. */
public interface FirebaseAppLifecycleListener {
    void onDeleted(String firebaseAppName, FirebaseOptions options);
}
