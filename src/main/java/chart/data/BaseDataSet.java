/*
 * Declares, without any implementation, what a chart data set must offer: its entries and y range,
 * value drawing and formatting, line width and dash styling, typeface, label, legend form, axis
 * dependency, and entry lookups by index, x value or pixel. IndexedDataSet extends it, and
 * DataSetStyle extends IndexedDataSet, so anything implementing either must also supply every
 * method declared here.
 */
package chart.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.model.GradientColor;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Legend;

import formatting.ValueFormatter;

import java.util.List;

/**
 * Base data set interface with common functionality
 */
public interface BaseDataSet {

    /**
     * Returns a raw List, as do getValues and getEntriesForXValue, so element types are not
     * checked at compile time and callers must cast what they read.
     */
    List getEntries();

    float getYMin();

    float getYMax();

    boolean isDrawValues();

    GradientColor getEntryForXValue();

    YAxis.AxisDependency getAxisDependency();


    float getValueTextSizeLimit();
    ValueFormatter getValueFormatter();
    int getEntryCount();
    MPPointF getHighlightStyle();
    int getCircleColor();

    boolean isDashedLine();
    float getLineWidthLimit();
    /**
     * Two index lookups return different types: getEntryForIndex gives an Entry, getEntryByIndex a
     * GradientColor.
     */
    Entry getEntryForIndex(int index);
    GradientColor getEntryByIndex(int index);
    float getLineWidthThreshold();
    int indexOfEntry(int entry);

    void setDrawValues(boolean enabled);
    Typeface getTypeface();
    boolean isEnabled();
    float getTextSize();
    int getColorAt(int colorIndex);

    /**
     * Line width is read through getLineWidth, getLineWidthLimit and getLineWidthThreshold, with
     * setLineWidth as the only setter; this contract does not say how the three values relate.
     */
    float getLineWidth();

    void setValueFormatter(ValueFormatter formatter);
    void setLineWidth(float width);
    boolean isVisible();
    List getValues();
    DashPathEffect getDashPathEffect();
    Entry getEntryForPixel(float x, float y);
    void setRange(float min, float max);
    Entry addEntry(float chartYValue, float chartYValue1, DataSet.Rounding highlightMode);
    int getEntryIndex(Entry entry);
    boolean isHighlightEnabled();
    String getLabel();
    Legend.LegendForm getDataSetLegend();
    List getEntriesForXValue(float x);
    void clear();

    void setTypeface(Typeface typeface);
}
