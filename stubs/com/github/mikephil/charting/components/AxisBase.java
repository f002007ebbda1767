// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.AxisBase (not served here).
// Only the setters the app calls, plus the getters the BarChart stand-in reads.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Settings shared by the x and y axes. Grid lines, granularity and label count change nothing the
 * BarChart stand-in draws: it draws one label per bar and no grid.
 */
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mCustomAxisMin = false;
    protected float mAxisMinimum = 0f;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    /** Fixes the lower end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /**
     * In this stub this returns null until setValueFormatter is called, and BarChart's label
     * drawing then fails. MPAndroidChart instead creates and returns a DefaultAxisValueFormatter
     * when none is set.
     */
    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }
}
