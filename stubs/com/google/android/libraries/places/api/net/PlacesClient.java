// Stand-in for the Places SDK's com.google.android.libraries.places.api.net.PlacesClient (places is not served by Maven Central).
package com.google.android.libraries.places.api.net;

/** A Places client; the app only creates one, the searching happens in the autocomplete screen. */
public interface PlacesClient {
}
