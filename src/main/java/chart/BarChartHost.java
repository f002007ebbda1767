package chart;

import com.github.mikephil.charting.data.BarData;

/**
 * Exposes bar data plus the bar-shadow, value-above-bar and full-bar-highlight switches.
 */
public interface BarChartHost extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();
}
