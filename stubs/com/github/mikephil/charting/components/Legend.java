// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.Legend (not served here).
// The app only switches it off; LegendForm is the type the chart/data copy refers to.
package com.github.mikephil.charting.components;

/**
 * The chart's legend; the app disables it.
 */
public class Legend extends ComponentBase {

    /** Shape drawn next to a legend label; only named as a type. */
    public enum LegendForm {
    }
}
