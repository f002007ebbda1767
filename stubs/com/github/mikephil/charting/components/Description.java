// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.Description (not served here).
// The app only switches it off, so it holds nothing beyond ComponentBase.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; the app disables it.
 */
public class Description extends ComponentBase {
}
