// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.utils.MPPointF (not served here).
// Only what the app.zoom copy calls.
package com.github.mikephil.charting.utils;

/**
 * A float point.
 */
public class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        // Always new; the library pools points.
        MPPointF result = new MPPointF();
        result.x = x;
        result.y = y;
        return result;
    }
}
