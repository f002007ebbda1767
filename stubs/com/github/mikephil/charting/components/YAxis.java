// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.YAxis (not served here).
package com.github.mikephil.charting.components;

/**
 * A vertical axis, left or right of the chart.
 */
public class YAxis extends AxisBase {

    /** Which side an axis (and the data plotted against it) belongs to; only named as a type. */
    public enum AxisDependency {
    }
}
