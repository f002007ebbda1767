// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.XAxis (not served here).
package com.github.mikephil.charting.components;

/**
 * The horizontal axis. The BarChart stand-in always draws its labels below the bars.
 */
public class XAxis extends AxisBase {

    /**
     * Ignored here, unlike MPAndroidChart, which stores it.
     */
    public void setPosition(XAxisPosition pos) {
    }

    /** Where the axis labels go relative to the chart. */
    public enum XAxisPosition {
        BOTTOM
    }
}
