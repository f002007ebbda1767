package chart;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import com.github.mikephil.charting.utils.Transformer;

public interface HighlightSource extends ChartDataProvider {
    Transformer getHighlight(YAxis.AxisDependency paramLegendForm);

    /**
     * This getData must return a subtype of the parent's getData type, narrowing it.
     */
    BarLineScatterCandleBubbleData getData();

    boolean isHighlighted(YAxis.AxisDependency paramLegendForm);
}
