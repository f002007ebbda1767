// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.model.GradientColor (not served here).
// Only named as a type by the chart/data copy; nothing builds or reads one.
package com.github.mikephil.charting.model;

/**
 * A start and end color for gradient bars.
 */
public class GradientColor {
}
