// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.BarDataSet (not served here).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A data set of bars. The BarChart stand-in draws no legend, so the label is not kept.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals);
    }
}
