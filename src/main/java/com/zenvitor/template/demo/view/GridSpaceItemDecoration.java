/*
 * Sets left, right and top offsets per cell from its adapter position. The column is the position
 * modulo spanCount, which holds only when every item takes one span and items fill rows in order.
 */
package com.zenvitor.template.demo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列之间 columnSpacing、行之间 rowSpacing，外侧不留边，每格宽度相同
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, -1, comes for views being removed; they get no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        // Example with spanCount 3 and columnSpacing 30: columns 0, 1 and 2 get left 0, 10 and 20
        // and right 20, 10 and 0. Every cell loses 20 pixels of width, and each gap between
        // columns is 30.
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // The first row gets no top offset, so only the gaps between rows are spaced.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
