// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.ChartData (not served here).
// Only the members the app and the BarChart stand-in use.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

/**
 * All data sets of a chart and their common y range. Value text settings are passed on to every set.
 */
public abstract class ChartData<T extends BaseDataSet<? extends Entry>> {
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected List<T> mDataSets;

    public ChartData(List<T> sets) {
        this.mDataSets = sets;
        notifyDataChanged();
    }

    /** Recomputes the y range after the entries of a set changed. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;

        for (T set : mDataSets) {
            if (set.getYMin() < mYMin)
                mYMin = set.getYMin();
            if (set.getYMax() > mYMax)
                mYMax = set.getYMax();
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

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }
}
