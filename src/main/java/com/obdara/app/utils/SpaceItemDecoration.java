/*
 * Adds equal padding on all four sides of every RecyclerView item.
 */
package com.obdara.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given dimension of space around each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int dimenId) {
        // Resolved once to whole pixels; neighbouring items each add it, so the gap between two
        // items is twice the dimension.
        space = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
