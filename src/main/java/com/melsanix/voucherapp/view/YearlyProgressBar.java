/*
 * A custom View that draws one vertical bar with a caption under it. The paints take their colours
 * from the theme at construction, with fixed fallbacks. setProgress and setText store the clamped
 * value or the text and then invalidate. onDraw then draws a grey track, a fill rising from the
 * bottom and a centred caption, keeping one line of text height free at the bottom.
 */
package com.melsanix.voucherapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One bar of the yearly savings chart: a vertical track filled from the bottom to the progress
 * (0 to 100), with a caption such as the year drawn under it.
 */
public class YearlyProgressBar extends View {
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int progress;
    private String text = "";

    public YearlyProgressBar(Context context) {
        this(context, null);
    }

    public YearlyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearlyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(themeColor(context, android.R.attr.colorAccent, Color.DKGRAY));
        textPaint.setColor(themeColor(context, android.R.attr.textColorPrimary, Color.BLACK));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A 12 dp caption size in pixels; it also sets the text height that onDraw keeps free
        // below the bar.
        textPaint.setTextSize(dp(12));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        // Null is stored as empty text, so onDraw can always draw it.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 32 by 140 dp. With resolveSize, an exact measure spec overrides this size and
        // an at-most spec caps it.
        setMeasuredDimension(resolveSize((int) dp(32), widthMeasureSpec),
                resolveSize((int) dp(140), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float textHeight = textPaint.getFontSpacing();
        // Leaves one line of font spacing below the bar for the caption.
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        // When there is too little height for the bar, only the caption is drawn.
        if (bottom > top) {
            canvas.drawRect(left, top, right, bottom, trackPaint);
            // Worked case: with top 0, bottom 100 and progress 30, fillTop is 100 - 100 * 30 / 100
            // = 70, so the fill is 30 px tall.
            float fillTop = bottom - (bottom - top) * progress / MAX;
            canvas.drawRect(left, fillTop, right, bottom, fillPaint);
        }
        // The baseline is raised by the descent, so letters that hang below the line stay within
        // the bottom padding.
        canvas.drawText(text, (left + right) / 2f, getHeight() - getPaddingBottom() - textPaint.descent(),
                textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, attribute references are followed. A colour resource arrives as a
        // resourceId to load, while a literal colour arrives directly in data.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) {
                return context.getColor(value.resourceId);
            }
            return value.data;
        }
        // Used when the theme does not define the attribute.
        return fallback;
    }
}
