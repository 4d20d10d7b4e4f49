package com.zennerio.app.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing (in px) between the cells of a GridLayoutManager grid; with includeEdge the outer
 * edges get the same space, without it only the gaps between cells and rows do.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

  private final int space;
  private final boolean includeEdge;

  public GridSpaceItemDecoration(int space, boolean includeEdge) {
    this.space = space;
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    // Needs a GridLayoutManager and one span per item. Any other layout manager throws
    // ClassCastException.
    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    int column = position % spanCount;
    if (includeEdge) {
      // With space 30 and 3 columns, left/right are 30/10, 20/20 and 10/30, so gaps and edges are
      // all 30.
      outRect.left = space - column * space / spanCount;
      outRect.right = (column + 1) * space / spanCount;
      if (position < spanCount) {
        outRect.top = space;
      }
      outRect.bottom = space;
    } else {
      // Same case without edges: 0/20, 10/10 and 20/0 give 30 between cells and nothing at the
      // sides.
      outRect.left = column * space / spanCount;
      outRect.right = space - (column + 1) * space / spanCount;
      if (position >= spanCount) {
        outRect.top = space;
      }
    }
  }
}
