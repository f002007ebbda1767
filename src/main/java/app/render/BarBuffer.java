/*
 * Turns bar-chart entries into rectangles, storing each as four floats (left, top, right, bottom)
 * in the shared data array. Plain entries give one rectangle each, and stacked entries give one
 * per stack value. The x scale limits how many entries are drawn, and the y scale stretches bar
 * heights. After filling, the cursor is rewound so the next fill overwrites the array from the
 * start.
 */
package app.render;

import chart.data.DataSetStyle;
import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends ScaledBuffer {
    protected int groupIndex;
    protected int dataSetCount;
    protected boolean stacked;
    protected boolean inverted = false;
    protected float barWidth = 1;

    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);

        this.groupIndex = 0;
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    /**
     * The array must have room for four floats for each segment written. No bounds are checked
     * here, so too small a buffer fails with an index exception.
     */
    protected void addSegment(float left, float top, float right, float bottom) {
        data[position++] = left;
        data[position++] = top;
        data[position++] = right;
        data[position++] = bottom;
    }

    public void fillBars(DataSetStyle style) {
        // scaleX acts as the fraction of entries to draw. With 10 entries and scaleX 0.5, count is
        // 5 and entries 0 to 4 are used. With 9 entries the count is 4.5, and i runs 0 to 4.
        float count = style.getEntryCount() * scaleX;

        float barWidthHalf = barWidth / 2f;
        float left;
        float right;
        float top;
        float bottom;

        for (int i = 0; i < count; i++)
        {
            BarEntry entry = (BarEntry) style.getEntryForIndex(i);
            if (entry == null)
                continue;

            float x = entry.getX();
            float value = entry.getY();
            float[] vals = entry.getStackValues();

            if (!stacked || vals == null) {
                left = x - barWidthHalf;
                right = x + barWidthHalf;

                if (inverted) {
                    // top is min(value, 0) and bottom is max(value, 0) when inverted, and the
                    // other way round otherwise. The bar always spans from 0 to the value.
                    top = (value <= 0.0f) ? value : 0.0f;
                    bottom = (value >= 0.0f) ? value : 0.0f;
                } else {
                    top = (value >= 0.0f) ? value : 0.0f;
                    bottom = (value <= 0.0f) ? value : 0.0f;
                }

                // Only the nonzero edge is scaled. Value 3 with scaleY 0.5 gives top 1.5 and
                // bottom 0. Value -2 gives top 0 and bottom -1. Inverted, value 3 gives top 0 and
                // bottom 1.5.
                if (top > 0)
                    top *= scaleY;
                else
                    bottom *= scaleY;

                addSegment(left, top, right, bottom);
            } else {
                float posY = 0f;
                // Positive values stack upward from 0, and negative values stack upward from minus
                // the entry's negative sum. For {2, -1, 3} with a negative sum of 1, the segments
                // are 0..2, -1..0 and 2..5.
                float negY = -entry.getNegativeSum();
                float yStart = 0f;
                float yEnd;
                float val;

                for (int k = 0; k < vals.length; k++) {
                    val = vals[k];

                    // A zero value gives a zero-height segment at 0, so each stack value still
                    // writes one segment.
                    if (val == 0f && (posY == 0f || negY == 0f)) {
                        yStart = val;
                        yEnd = val;
                    } else if (val >= 0f) {
                        yStart = posY;
                        posY += val;
                        yEnd = posY;
                    } else {
                        yStart = negY;
                        negY += Math.abs(val);
                        yEnd = negY;
                    }

                    left = x - barWidthHalf;
                    right = x + barWidthHalf;

                    if (inverted) {
                        bottom = yStart >= yEnd ? yStart : yEnd;
                        top = yStart <= yEnd ? yStart : yEnd;
                    } else {
                        top = yStart >= yEnd ? yStart : yEnd;
                        bottom = yStart <= yEnd ? yStart : yEnd;
                    }

                    top *= scaleY;
                    bottom *= scaleY;

                    addSegment(left, top, right, bottom);
                }
            }
        }

        // The cursor goes back to 0 after filling, and the caller reads the rectangles from data.
        reset();
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    public void setGroupIndex(int index) {
        this.groupIndex = index;
    }
    public void setInverted(boolean inverted){this.inverted=inverted;}

}
