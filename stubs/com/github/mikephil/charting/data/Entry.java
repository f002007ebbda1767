// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.Entry (not served here).
package com.github.mikephil.charting.data;

/**
 * One plotted point: an x position and a y value.
 */
public class Entry {
    private float x = 0f;
    private float y = 0f;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
