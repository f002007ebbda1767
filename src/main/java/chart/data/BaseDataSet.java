package chart.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import app.zoom.ChartLineData;

import chart.formatter.ChartValueFormatter;

import chart.highlight.ChartEntry;
import chart.highlight.ChartHighlighter;

import chart.legend.ChartLegend;
import chart.legend.ChartLegendData;

import formatting.ValueFormatter;

import java.util.List;

/**
 * Base data set interface with common functionality
 */
public interface BaseDataSet {

    /**
     * Raw List: the element type is not fixed here, so callers cast entries themselves.
     */
    List getEntries();

    float getYMin();

    float getYMax();

    boolean isDrawValues();

    ChartValueFormatter getEntryForXValue();

    ChartLegend.LegendForm getAxisDependency();


    float getValueTextSizeLimit();
    ValueFormatter getValueFormatter();
    int getEntryCount();
    ChartLineData getHighlightStyle();
    int getCircleColor();

    boolean isDashedLine();
    float getLineWidthLimit();
    /**
     * Two index lookups return different types: getEntryAt gives a ChartEntry, getEntryByIndex a
     * ChartValueFormatter.
     */
    ChartEntry getEntryAt(int index);
    ChartValueFormatter getEntryByIndex(int index);
    float getLineWidthThreshold();
    int indexOfEntry(int entry);

    void setDrawValues(boolean enabled);
    Typeface getTypeface();
    boolean isEnabled();
    float getTextSize();
    int getColorAt(int colorIndex);

    float getLineWidth();

    void setValueFormatter(ValueFormatter formatter);
    void setLineWidth(float width);
    boolean isVisible();
    /**
     * Declared separately from getEntries; both return raw lists.
     */
    List getValues();
    DashPathEffect getDashPathEffect();
    ChartEntry getEntryForPixel(float x, float y);
    /**
     * The minimum comes before the maximum.
     */
    void setRange(float min, float max);
    ChartEntry addEntry(float chartYValue, float chartYValue1, ChartHighlighter.HighlightMode highlightMode);
    int getEntryIndex(ChartEntry entry);
    boolean isHighlightEnabled();
    String getLabel();
    ChartLegendData.LegendEntry getDataSetLegend();
    List getEntriesForXValue(float x);
    void clear();

    void setTypeface(Typeface typeface);
}
