// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.BarEntry (not served here).
// Only plain (unstacked) bars are built by the app, so there is no stacked constructor.
package com.github.mikephil.charting.data;

/**
 * One bar: x position and height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** The values of a stacked bar; a plain bar has none. */
    public float[] getStackValues() {
        return null;
    }

    /** Sum of the negative stack values (as a positive number); zero for a plain bar. */
    public float getNegativeSum() {
        return 0f;
    }
}
