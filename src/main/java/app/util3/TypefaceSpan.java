/*
 * A span that sets one typeface on the text paint. Applying it when measuring as well as when
 * drawing keeps measured text widths matching the glyphs drawn, so spanned text lays out
 * correctly.
 */
package app.util3;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
    private static void applyTypeface(Paint paint, Typeface typeface) {
        paint.setTypeface(typeface);
    }

    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
