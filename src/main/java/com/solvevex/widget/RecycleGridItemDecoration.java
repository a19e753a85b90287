/*
 * Adds grid spacing to a RecyclerView by finding each item's column through the GridLayoutManager
 * and splitting one gap of space pixels between each pair of neighbouring columns, with every row
 * after the first pushed down by space.
 */
package com.solvevex.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格 RecyclerView 的间距：列与列、行与行之间都是 space 像素，外边缘不留间距
 */
public class RecycleGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecycleGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Without a GridLayoutManager the list counts as one column, so left and right both come
        // out 0 and only the top gap applies.
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        // 每列分到相同的宽度损失，相邻两列的间距合起来正好是 space
        outRect.left = column * space / spanCount;
        // Example with space 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4
        // and 4, column 2 gets 8 and 0, so each inner gap is 8+4 = 12 and the outer edges get
        // nothing.
        outRect.right = space - (column + 1) * space / spanCount;
        // Treats the first spanCount positions as the first row, which holds when each item spans
        // one column.
        outRect.top = position >= spanCount ? space : 0;
        outRect.bottom = 0;
    }
}
