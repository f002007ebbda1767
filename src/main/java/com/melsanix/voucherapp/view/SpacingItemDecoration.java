/*
 * A RecyclerView decoration that gives every item the same offset on all four sides.
 */
package com.melsanix.voucherapp.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, in pixels, on every side of each item of a list, so two neighbouring
 * items are twice that space apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the full spacing on all four sides, first and last included. With 8 px,
        // the list edges get 8 px and each gap between items gets 16 px.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
