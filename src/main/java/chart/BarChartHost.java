package chart;

import d1.a_2;

/**
 * Exposes bar data plus auto-scale, drag and scale switches to chart callers.
 */
public interface BarChartHost extends HighlightSource {
    a_2 getBarData();

    boolean isAutoScale();

    boolean isDragEnabled();

    boolean isScaleEnabled();
}
