package com.melsanix.voucherapp.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows at most three lines of a long text followed by "read more"; a tap shows the whole text
 * with "read less", and a second tap collapses it again.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private static final String READ_MORE = "... read more";
    private static final String READ_LESS = " read less";

    private CharSequence fullText;
    private BufferType bufferType;
    private boolean expanded;
    private boolean updating;

    public ReadMoreTextView(Context context) {
        super(context);
        setOnClickListener(v -> toggle());
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!updating) {
            // Called from the TextView constructor too, before this class's constructor runs.
            fullText = text;
            bufferType = type;
            post(this::updateText);
        }
        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::updateText);
        }
    }

    private void toggle() {
        expanded = !expanded;
        updateText();
    }

    private void updateText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (fullText == null || width <= 0) {
            return;
        }
        CharSequence shown = fullText;
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(),
                getIncludeFontPadding());
        if (layout.getLineCount() > COLLAPSED_LINES) {
            if (expanded) {
                shown = TextUtils.concat(fullText, READ_LESS);
            } else {
                int end = layout.getLineEnd(COLLAPSED_LINES - 1);
                int cut = Math.max(0, end - READ_MORE.length());
                shown = TextUtils.concat(fullText.subSequence(0, cut), READ_MORE);
            }
        }
        updating = true;
        super.setText(shown, bufferType == null ? BufferType.NORMAL : bufferType);
        updating = false;
    }
}
