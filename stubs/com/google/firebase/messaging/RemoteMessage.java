// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (Firebase is not served by Maven Central).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/** One push message: its data payload of string pairs. */
public final class RemoteMessage {
    private final Map<String, String> data;

    /**
     * Firebase builds it from a Bundle, not a map.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.<String, String>emptyMap() : data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
