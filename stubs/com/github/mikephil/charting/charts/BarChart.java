// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.charts.BarChart (JitPack-only, not
// served here). A plain renderer: it draws one filled bar per entry with its value above and the
// x-axis labels below. No touch, zoom, highlight, grid, legend or description drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * A bar chart view. Bars are scaled from the left axis minimum (or the data minimum) up to the
 * data maximum.
 */
public class BarChart extends View {
    private BarData mData = null;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    /** Range of the left axis, set by notifyDataSetChanged. */
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The switches below change nothing this plain renderer draws: it has no shadow, grid
    // background or zoom, and always draws every value above its bar.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Takes the axis range from the data again; call after the data changed. */
    public void notifyDataSetChanged() {
        if (mData == null)
            return;
        mAxisMinimum = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        // Both ends of the range come straight from the data here, so the tallest bar reaches the
        // top of the plot. MPAndroidChart widens the range by the axis's space-top and
        // space-bottom margins, ten percent each by default.
        mAxisMaximum = mData.getYMax();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null)
            return;

        float barWidth = mData.getBarWidth();

        // The x range covers every entry plus half a bar on each side, so the outer bars fit.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                xMin = Math.min(xMin, x);
                xMax = Math.max(xMax, x);
            }
        }
        if (xMin > xMax)
            return;
        xMin -= barWidth / 2f;
        xMax += barWidth / 2f;

        float gap = Utils.convertDpToPixel(4f);
        float labelSize = Utils.convertDpToPixel(10f);
        float valueSpace = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            valueSpace = Math.max(valueSpace, set.getValueTextSize() + gap);
        }
        float labelSpace = mXAxis.isEnabled() ? labelSize + gap : 0f;

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + valueSpace;
        float bottom = getHeight() - getPaddingBottom() - labelSpace;
        if (right <= left || bottom <= top)
            return;

        float scaleX = (right - left) / (xMax - xMin);
        float range = mAxisMaximum - mAxisMinimum;
        float scaleY = range > 0f ? (bottom - top) / range : 0f;

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);

        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float barLeft = left + (e.getX() - barWidth / 2f - xMin) * scaleX;
                float barRight = barLeft + barWidth * scaleX;
                float barTop = toPixelY(Math.max(e.getY(), 0f), bottom, scaleY);
                float barBottom = toPixelY(Math.min(e.getY(), 0f), bottom, scaleY);

                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(barLeft, barTop, barRight, barBottom, mBarPaint);

                float centerX = (barLeft + barRight) / 2f;

                mTextPaint.setTextSize(set.getValueTextSize());
                mTextPaint.setTypeface(set.getValueTypeface());
                // Values are always black and use this fixed DecimalFormat. MPAndroidChart instead
                // takes each data set's value text colour and value formatter.
                canvas.drawText(mValueFormat.format(e.getY()), centerX, barTop - gap, mTextPaint);

                if (mXAxis.isEnabled()) {
                    mTextPaint.setTextSize(labelSize);
                    mTextPaint.setTypeface(null);
                    String label = mXAxis.getValueFormatter().getAxisLabel(e.getX(), mXAxis);
                    // Labels always go below the plot here, one per bar. The x axis of
                    // MPAndroidChart sits at the top unless its position is changed.
                    canvas.drawText(label, centerX, bottom + labelSize + gap, mTextPaint);
                }
            }
        }
    }

    /** Pixel row of a value, clamped to the axis range; the axis minimum sits on bottom. */
    private float toPixelY(float value, float bottom, float scaleY) {
        float clamped = Math.min(Math.max(value, mAxisMinimum), mAxisMaximum);
        return bottom - (clamped - mAxisMinimum) * scaleY;
    }
}
