// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.formatter.ValueFormatter (not served
// here): the base the app's LabelAxisFormatter extends. Only the member the app and the BarChart
// stand-in use.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns chart values into label text.
 */
public abstract class ValueFormatter {

    /** Label of an axis position. */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
