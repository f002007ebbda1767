/*
 * Builds a static map image URL centred on the given latitude and longitude, at zoom 12 and
 * 400x400 size, with the key appended last.
 */
package app.util3;

public abstract class MapUtils {
    public static String buildStaticMapUrl(String googleMapsKey, String latitude, String longitude) {
        return String.format(
                "%s%s%s%s",
                "https://maps.googleapis.com/maps/api/staticmap?center=",
                String.format("%s%s%s", latitude, "%2c%20", longitude),
                "&zoom=12&size=400x400&markers=color:blue&key=",
                googleMapsKey
        );
    }
}
