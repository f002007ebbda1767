// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map shown by a MapView: its markers, its camera and its listeners. Every camera change,
 * by code or by dragging, reports a move and then, once it has settled, idle.
 */
public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), Mercator.MIN_ZOOM);
    /** The marker whose info window is open, or null. */
    Marker shownInfoWindow;
    private boolean myLocationEnabled;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Turning it on would need the location permission; the stand-in draws no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here: the flag is only stored, whereas Google Maps throws
        // SecurityException without the location permission.
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker (and so any open info window). */
    public void clear() {
        markers.clear();
        shownInfoWindow = null;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The camera jumps at once; the move and idle reports follow on the main thread. */
    public void moveCamera(CameraUpdate update) {
        camera = update.resolve(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
        view.invalidate();
        view.post(() -> {
            cameraMoved();
            cameraIdle();
        });
    }

    /** Without tiles there is nothing to animate, so this moves the camera like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Stand-in only, for tests: the markers on the map, in the order they were added (the map draws them untitled). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    void cameraMoved() {
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    void cameraIdle() {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    void infoWindowClicked(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }
}
