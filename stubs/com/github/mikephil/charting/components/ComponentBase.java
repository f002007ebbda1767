// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.ComponentBase (the library
// is JitPack-only and not served here). Only the members the app and the BarChart stand-in use.
package com.github.mikephil.charting.components;

/**
 * The switch shared by chart parts (axes, legend, description).
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
