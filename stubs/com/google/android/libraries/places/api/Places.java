// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places (places is not served by Maven Central).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** Entry point of the Places SDK: keeps the API key and hands out clients. */
public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        // Works even before initialize, where the real Places throws IllegalStateException.
        return new PlacesClient() {
        };
    }
}
