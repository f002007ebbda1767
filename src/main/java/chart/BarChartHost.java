package chart;

import com.github.mikephil.charting.data.BarData;

/**
 * Exposes bar data plus auto-scale, drag and scale switches to chart callers.
 */
public interface BarChartHost extends HighlightSource {
    BarData getBarData();

    boolean isAutoScale();

    boolean isDragEnabled();

    boolean isScaleEnabled();
}
