// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.ChartData (not served here).
// Only the members the app and the BarChart stand-in use.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

/**
 * All data sets of a chart and their common y range. Value text settings are passed on to every set.
 */
public abstract class ChartData<T extends BaseDataSet<? extends Entry>> {
    protected float mYMax;
    protected float mYMin;
    protected List<T> mDataSets;

    public ChartData(List<T> sets) {
        this.mDataSets = sets;
        notifyDataChanged();
    }

    /** Recomputes the y range from the entries of every set, after they changed. */
    public void notifyDataChanged() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;

        // A null list throws here, while MPAndroidChart's ChartData skips the calculation; the
        // library also tracks x and per-axis ranges, which are not kept here.
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mYMin = Math.min(mYMin, set.getEntryForIndex(i).getY());
                mYMax = Math.max(mYMax, set.getEntryForIndex(i).getY());
            }
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /** Value text size in dp, for every set. */
    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTypeface(Typeface tf) {
        for (T set : mDataSets) {
            set.setValueTypeface(tf);
        }
    }

    /** The BarChart stand-in has no touch, so there is nothing to highlight. */
    public void setHighlightEnabled(boolean enabled) {
    }
}
