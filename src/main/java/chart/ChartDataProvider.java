package chart;

import d1.h_2;

/**
 * Base contract: chart data, highlight distance limit and maximum visible count.
 */
public interface ChartDataProvider {
    h_2 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
