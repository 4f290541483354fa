package com.garlafen.dtdc.riderapp.utils.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space, in pixels, on every side of each grid cell.
 */
public class GridSpaceItemDecorator extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpaceItemDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
