/*
 * An AppCompatRatingBar that keeps its own copy of the step size beside the platform one. Each
 * constructor copies the step size, as set by the attributes, into mRatingStepSize, and
 * setRatingStepSize updates both values together.
 */
package com.melsanix.voucherapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating input. The step size decides how finely a touch sets the rating, for example 1 for
 * whole stars.
 */
public class VerticalRatingBar extends AppCompatRatingBar {
    private float mRatingStepSize;

    public VerticalRatingBar(Context context) {
        super(context);
        mRatingStepSize = getStepSize();
    }

    public VerticalRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRatingStepSize = getStepSize();
    }

    public VerticalRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRatingStepSize = getStepSize();
    }

    public void setRatingStepSize(float stepSize) {
        mRatingStepSize = stepSize;
        // Also sets the platform step size, which decides where a touch snaps. For example, 0.5
        // allows half stars.
        setStepSize(stepSize);
    }

    /**
     * The rating in stars, a multiple of the step size.
     */
    public float getRatingNum() {
        // Passes straight through to getRating, with no conversion here.
        return getRating();
    }

    /**
     * Sets the rating in stars.
     */
    public void setRatingNum(float rating) {
        // Passes straight through to setRating, with no conversion here.
        setRating(rating);
    }
}
