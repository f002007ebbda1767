// Stand-in for Firebase's com.google.firebase.FirebaseOptions (Firebase is not served by Maven Central).
package com.google.firebase;

/** The options of a Firebase app; no caller reads any of them. */
public final class FirebaseOptions {
}
