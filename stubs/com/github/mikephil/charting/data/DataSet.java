// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.DataSet (not served here).
// Only the members the app and the BarChart stand-in use; Rounding is a type the chart/data copy refers to.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The entries of one data set and their y range.
 */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues = null;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        super(label);
        this.mValues = values;
        calcMinMax();
    }

    /** Recomputes the y range from the entries. */
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;

        for (T e : mValues) {
            if (e.getY() < mYMin)
                mYMin = e.getY();
            if (e.getY() > mYMax)
                mYMax = e.getY();
        }
    }

    /** Replaces the entries and recomputes the y range. */
    public void setValues(List<T> values) {
        mValues = values;
        calcMinMax();
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    /** Which entry a lookup by x takes when no entry sits exactly at that x. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
