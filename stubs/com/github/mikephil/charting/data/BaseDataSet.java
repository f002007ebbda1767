// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.BaseDataSet (not served here).
// Only the members the app and the BarChart stand-in use.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Styling of one data set: bar colors, value text and switches. The entries live in DataSet.
 */
public abstract class BaseDataSet<T extends Entry> {
    protected List<Integer> mColors;
    private String mLabel = "DataSet";
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected Typeface mValueTypeface;
    protected float mValueTextSize = 17f;

    public BaseDataSet(String label) {
        mColors = new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
        this.mLabel = label;
    }

    public abstract int getEntryCount();

    public abstract T getEntryForIndex(int index);

    public abstract float getYMin();

    public abstract float getYMax();

    /** Replaces the colors; entries take them in turn. */
    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors)
            mColors.add(color);
    }

    /** Color of the entry at index; the colors repeat when there are fewer colors than entries. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    /** Value text size in dp; kept in pixels. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
