// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.DataSet (not served here).
// Only the members the app and the BarChart stand-in use; Rounding is a type the chart/data copy refers to.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The entries of one data set.
 */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues;

    public DataSet(List<T> values) {
        // Null is kept, so getEntryCount throws; MPAndroidChart's DataSet uses an empty list
        // instead.
        this.mValues = values;
    }

    /** Replaces the entries; ChartData.notifyDataChanged then takes the new y range. */
    public void setValues(List<T> values) {
        mValues = values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** Which entry a lookup by x takes when no entry sits exactly at that x; only named as a type. */
    public enum Rounding {
    }
}
