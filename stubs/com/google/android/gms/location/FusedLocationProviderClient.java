// Stand-in for Play Services' com.google.android.gms.location.FusedLocationProviderClient (play-services-location is not served by Maven Central).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device stand-in for the fused provider: it reads the platform LocationManager. A request
 * listens to the GPS and network providers that are on, and first hands over the newest last
 * known fix of those providers, as the fused provider does with a recent location.
 */
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        // A null looper means the main thread here; Play Services then uses the calling thread's
        // looper.
        Looper target = looper != null ? looper : Looper.getMainLooper();
        Registration registration = new Registration(callback, new Handler(target));
        registrations.put(callback, registration);

        Location newest = null;
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                // Each enabled provider reports on its own, so GPS and network fixes can arrive in
                // turn, unlike the fused provider's single combined stream.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, registration, target);
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        }
        if (newest != null) {
            final Location first = newest;
            registration.handler.post(() -> registration.onLocationChanged(first));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration = registrations.remove(callback);
        if (registration != null) {
            registration.active = false;
            registration.handler.removeCallbacksAndMessages(null);
            manager.removeUpdates(registration);
        }
        return Tasks.forResult(null);
    }

    private static final class Registration implements LocationListener {
        final LocationCallback callback;
        final Handler handler;
        boolean active = true;

        Registration(LocationCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }
    }
}
