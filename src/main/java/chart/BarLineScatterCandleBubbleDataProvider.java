/*
 * Adds to the chart data provider what bar, line, scatter, candle and bubble renderers need: a
 * value-to-pixel transformer per axis side, axis inversion, and narrowed data.
 */
package chart;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider extends ChartDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    /**
     * This getData must return a subtype of the parent's getData type, narrowing it.
     */
    BarLineScatterCandleBubbleData getData();

    boolean isInverted(YAxis.AxisDependency axis);
}
