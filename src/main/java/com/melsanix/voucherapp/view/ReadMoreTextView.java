/*
 * An AppCompatTextView subclass that adds no behaviour. It has only the attribute constructor, so
 * it is meant to be inflated from XML.
 */
package com.melsanix.voucherapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The description text of include_read_more, the view type ReadMoreBinding looks up.
 */
public class ReadMoreTextView extends AppCompatTextView {

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
