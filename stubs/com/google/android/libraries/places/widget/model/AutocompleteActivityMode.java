// Stand-in for the Places SDK's com.google.android.libraries.places.widget.model.AutocompleteActivityMode (places is not served by Maven Central).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    /**
     * Only OVERLAY here; the real enum also has FULLSCREEN.
     */
    OVERLAY
}
