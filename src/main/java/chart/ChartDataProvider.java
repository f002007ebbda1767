/*
 * Exposes chart data, maximum highlight distance and maximum visible count.
 */
package chart;

import com.github.mikephil.charting.data.ChartData;

public interface ChartDataProvider {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
