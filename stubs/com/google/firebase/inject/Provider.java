// Stand-in for Firebase's com.google.firebase.inject.Provider (Firebase is not served by Maven Central).
package com.google.firebase.inject;

/** Supplies an instance of T on demand. */
public interface Provider<T> {
    T get();
}
