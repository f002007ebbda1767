// Stand-in for Google Maps' com.google.android.gms.maps.MapView (play-services-maps is not served by
// Maven Central). A plain renderer without tiles: it draws the markers where the camera puts them
// (Web Mercator), pans on drag, opens a marker's info window on tap and centres that marker, and
// reports a tap on that info window to the map's info-window listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/** A view showing one GoogleMap. The host forwards its lifecycle (onCreate, onResume, onPause, onDestroy). */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF infoWindow = new RectF();
    private final float density;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setClickable(true);
    }

    /** Nothing is kept between instances, so there is no saved camera to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** There are no tiles to load, so resuming, pausing and destroying change nothing. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The callback gets the map on the main thread, after this call has returned. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Callable from any thread here; Google Maps throws IllegalStateException when getMapAsync
        // is not called on the main thread.
        post(() -> callback.onMapReady(map));
    }

    private double scale(CameraPosition camera) {
        return Mercator.TILE_DP * density * Math.pow(2, camera.zoom);
    }

    private float screenX(LatLng point, CameraPosition camera) {
        double dx = Mercator.x(point.longitude) - Mercator.x(camera.target.longitude);
        // Take the shorter way round the world.
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        return (float) (getWidth() / 2.0 + dx * scale(camera));
    }

    private float screenY(LatLng point, CameraPosition camera) {
        double dy = Mercator.y(point.latitude) - Mercator.y(camera.target.latitude);
        return (float) (getHeight() / 2.0 + dy * scale(camera));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(232, 234, 237));
        CameraPosition camera = map.camera;
        float dot = 6 * density;
        for (Marker marker : map.markers) {
            float x = screenX(marker.getPosition(), camera);
            float y = screenY(marker.getPosition(), camera);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (icon != null) {
                // Anchored at the middle of its bottom edge, as the real markers are.
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(219, 68, 55));
                canvas.drawCircle(x, y, dot, paint);
            }
        }
        infoWindow.setEmpty();
        Marker shown = map.shownInfoWindow;
        if (shown != null && (shown.getTitle() != null || shown.getSnippet() != null)) {
            drawInfoWindow(canvas, shown, screenX(shown.getPosition(), camera), screenY(shown.getPosition(), camera));
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, float x, float y) {
        float pad = 8 * density;
        paint.setTextSize(14 * density);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        String title = marker.getTitle() != null ? marker.getTitle() : "";
        float width = paint.measureText(title);
        float lineHeight = paint.getFontSpacing();
        float height = lineHeight;
        String snippet = marker.getSnippet();
        if (snippet != null) {
            paint.setTypeface(Typeface.DEFAULT);
            width = Math.max(width, paint.measureText(snippet));
            height += lineHeight;
        }
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        float bottom = y - (icon != null ? icon.getHeight() : 6 * density) - pad;
        infoWindow.set(x - width / 2 - pad, bottom - height - 2 * pad, x + width / 2 + pad, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(infoWindow, 4 * density, 4 * density, paint);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float baseline = infoWindow.top + pad - paint.ascent();
        canvas.drawText(title, infoWindow.left + pad, baseline, paint);
        if (snippet != null) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(snippet, infoWindow.left + pad, baseline + lineHeight, paint);
        }
    }

    /** The topmost marker under the point, or null. */
    private Marker markerAt(float px, float py) {
        CameraPosition camera = map.camera;
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            float x = screenX(marker.getPosition(), camera);
            float y = screenY(marker.getPosition(), camera);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            float halfWidth = icon != null ? icon.getWidth() / 2f : 12 * density;
            float top = icon != null ? y - icon.getHeight() : y - 12 * density;
            float bottom = icon != null ? y : y + 12 * density;
            if (px >= x - halfWidth && px <= x + halfWidth && py >= top && py <= bottom) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled; the real map also zooms on pinch and double
        // tap, and rotates and tilts by gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                // Parents may never take over the gesture here; a real MapView inside a scrolling
                // parent loses drags to it unless the app blocks interception.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    pan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraIdle();
                } else {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.cameraIdle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the camera so the map follows the finger. */
    private void pan(float dx, float dy) {
        CameraPosition camera = map.camera;
        double s = scale(camera);
        double x = Mercator.x(camera.target.longitude) - dx / s;
        double y = Mercator.y(camera.target.latitude) - dy / s;
        map.camera = new CameraPosition(new LatLng(Mercator.latitude(y), Mercator.longitude(x)), camera.zoom);
        invalidate();
        map.cameraMoved();
    }

    /**
     * A tap on the open info window reports it; a tap on a marker opens its info window and moves
     * the camera to centre it, as the map does when no marker-click listener is set.
     */
    private void tap(float x, float y) {
        if (map.shownInfoWindow != null && infoWindow.contains(x, y)) {
            map.infoWindowClicked(map.shownInfoWindow);
            return;
        }
        map.shownInfoWindow = markerAt(x, y);
        if (map.shownInfoWindow != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.shownInfoWindow.getPosition(), map.camera.zoom));
        }
        invalidate();
    }
}
