// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps;

/** The map's UI switches. The stand-in draws no toolbar, so the flag is only kept. */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
