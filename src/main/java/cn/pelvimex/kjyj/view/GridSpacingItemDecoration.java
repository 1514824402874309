/*
 * Gives each grid cell left and right offsets from its column so all cells end up the same width,
 * plus top and bottom offsets from its row.
 */
package cn.pelvimex.kjyj.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a vertical grid with spanCount columns. With includeEdge the
 * same spacing also runs along the outer edges (left, right and above the first row); without it
 * only between cells.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes every item takes one column, so the column is simply the position modulo
        // spanCount.
        int column = position % spanCount;
        if (includeEdge) {
            // Each cell gives up the same total width: spacing * (spanCount + 1) / spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            // Example with 3 columns and spacing 30: columns 0, 1, 2 get left/right 30/10, 20/20,
            // 10/30, so each gap between cells is 10 + 20 = 30.
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges: 0/20, 10/10, 20/0, each cell giving up 20 and
            // neighbouring gaps again summing to 30; the first row gets no top offset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
