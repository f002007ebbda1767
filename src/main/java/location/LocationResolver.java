/*
 * Gets the device position through the fused location provider and exposes it as LiveData.
 * requestLocation asks the settings client first: success starts updates on the main looper, and a
 * resolvable failure is posted for the screen to act on. The callback posts each fix and then
 * flags readiness. getAddress and getArea reverse-geocode coordinates, both through lookUp.
 */
package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device position for the location screens. requestLocation checks the location
 * settings first: when they are off, the ResolvableApiException goes to the resolution data for
 * the screen to start (request code 112); when they are on, updates start. Each fix goes to the
 * location data, and after it the ready signal (settings resolved / state) tells the screen it
 * can proceed. The geocoding helpers turn coordinates into the shown address and into the area
 * (country) the server requests carry.
 */
public class LocationResolver {
    private final FusedLocationProviderClient locationClient;
    private final SettingsClient settingsClient;
    private final LocationRequest locationRequest;

    /**
     * Latest fix; it keeps its last value after stopUpdates.
     */
    private final MutableLiveData<Location> location = new MutableLiveData<>();
    private final MutableLiveData<ResolvableApiException> resolutionRequired = new MutableLiveData<>();
    /**
     * Set true after every fix, not once, so observers fire on each update.
     */
    private final MutableLiveData<Boolean> settingsResolved = new MutableLiveData<>();

    /**
     * Runs on the main looper passed in startUpdates, which setValue requires.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            Location last = result.getLastLocation();
            // A result without a last location changes nothing.
            if (last != null) {
                location.setValue(last);
                settingsResolved.setValue(Boolean.TRUE);
            }
        }
    };

    public LocationResolver(Context context) {
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
        this.settingsClient = LocationServices.getSettingsClient(context);
        // Asks for high accuracy and one update every 10000 ms (10 s).
        this.locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000L);
    }

    public LiveData<Location> getLocation() {
        return location;
    }

    public LiveData<ResolvableApiException> getResolutionRequired() {
        return resolutionRequired;
    }

    public LiveData<Boolean> getSettingsResolved() {
        return settingsResolved;
    }

    /**
     * Checks the settings, then starts updates. Other failures than a resolvable one leave the
     * screen waiting, as there is nothing the user can do about them here.
     */
    public void requestLocation() {
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
        // Task listeners without an executor run on the main thread, so the setValue inside is
        // allowed.
        settingsClient.checkLocationSettings(request)
                .addOnSuccessListener(response -> startUpdates())
                .addOnFailureListener(e -> {
                    if (e instanceof ResolvableApiException) {
                        resolutionRequired.setValue((ResolvableApiException) e);
                    }
                });
    }

    public void startUpdates() {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    public void stopUpdates() {
        // Removes the callback; the stored values stay as they were.
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * The first address line of the place; the coordinates themselves when the geocoder knows
     * none.
     */
    public String getAddress(Context context, double latitude, double longitude) {
        Address address = lookUp(context, latitude, longitude);
        // Falls back when there is no result or its first line is null.
        if (address != null && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        // Locale.US keeps a dot as the decimal sign on any device: 25.2048, 55.2708 gives
        // "25.20480, 55.27080".
        return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }

    /**
     * The country of the place, as the server's "country" fields take it; empty when the
     * geocoder knows none.
     */
    public String getArea(Context context, double latitude, double longitude) {
        Address address = lookUp(context, latitude, longitude);
        if (address != null && address.getCountryName() != null) {
            return address.getCountryName();
        }
        // Callers get an empty string, never null.
        return "";
    }

    private Address lookUp(Context context, double latitude, double longitude) {
        // Uses the default locale, so names come back in the device language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Runs on the calling thread and asks for at most one result. Only IOException is
            // caught, so an out-of-range latitude or longitude still throws
            // IllegalArgumentException.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            // An I/O failure counts as no address, the same as an empty result.
            return null;
        }
    }
}
