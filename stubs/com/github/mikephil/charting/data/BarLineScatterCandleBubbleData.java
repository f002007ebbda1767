// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
// (not served here): the common base of the charts with x/y axes.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Chart data plotted against x and y axes.
 */
public abstract class BarLineScatterCandleBubbleData<T extends BaseDataSet<? extends Entry>> extends ChartData<T> {

    public BarLineScatterCandleBubbleData(List<T> sets) {
        super(sets);
    }
}
