// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.data.BaseDataSet (not served here).
// Only the members the app and the BarChart stand-in use.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Styling of one data set: bar colors and value text. The entries live in DataSet.
 */
public abstract class BaseDataSet<T extends Entry> {
    /**
     * Null until setColors here, so getColor throws before it; MPAndroidChart's BaseDataSet starts
     * with one default color.
     */
    protected List<Integer> mColors;
    protected Typeface mValueTypeface;
    /**
     * Starts at 0; the library's default is 17.
     */
    protected float mValueTextSize;

    public abstract int getEntryCount();

    public abstract T getEntryForIndex(int index);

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

    /** The BarChart stand-in draws no icons. */
    public void setDrawIcons(boolean enabled) {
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
