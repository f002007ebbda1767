// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.BarData (not served here).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The data of a bar chart: its data sets and the bar width in x units.
 */
public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    /**
     * Starts at 0 here; MPAndroidChart's BarData defaults to 0.85.
     */
    private float mBarWidth;

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    /** Bar width in x units; 1 makes neighbouring bars at x and x + 1 touch. */
    public void setBarWidth(float mBarWidth) {
        this.mBarWidth = mBarWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
