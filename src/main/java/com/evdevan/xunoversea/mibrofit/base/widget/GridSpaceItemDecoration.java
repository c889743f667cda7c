package com.evdevan.xunoversea.mibrofit.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of a dial grid: space between columns and between rows; with includeEdge the outer
 * edges get the same space too. The span count comes from the grid's layout manager.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;
    /** The last endFromSize items (a footer, say) get no gaps. */
    private int endFromSize = 0;
    /** The first startFromSize items (a header, say) get no gaps. */
    private int startFromSize = 0;

    public GridSpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    public void setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
    }

    /** No gaps for the first startSize and the last endSize items. */
    public GridSpaceItemDecoration setNoShowSpace(int startSize, int endSize) {
        this.startFromSize = startSize;
        this.endFromSize = endSize;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position < startFromSize || (adapter != null && position >= adapter.getItemCount() - endFromSize)) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int index = position - startFromSize;
        int column = index % spanCount;
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (index < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (index >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
