// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.formatter.ValueFormatter (not served
// here): the base the app's LabelAxisFormatter extends. Only the members the app and the BarChart
// stand-in use.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns chart values into label text. Subclasses override the method for the label they shape.
 */
public abstract class ValueFormatter {

    /** Plain text of a value; the other methods fall back to it. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Label of an axis position. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
