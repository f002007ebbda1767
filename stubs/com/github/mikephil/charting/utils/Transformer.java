// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.utils.Transformer (not served here).
// Only named as a type by the chart copy (chart.BarLineScatterCandleBubbleDataProvider);
// nothing builds or calls one.
package com.github.mikephil.charting.utils;

/**
 * Maps chart values to pixels for one axis side.
 */
public class Transformer {
}
