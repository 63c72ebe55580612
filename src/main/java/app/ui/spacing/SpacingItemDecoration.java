/*
 * Sets grid item offsets so that every column ends up the same width and the gaps between items
 * equal spacing. The split depends on the item's column (position % spanCount). spanCount must be
 * positive, or the modulo and divisions throw.
 */
package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  public int spanCount;

  public int spacing;

  public boolean includeEdge;

  /**
   * spanCount : 网格数量 spacing : 间隙，px includeEdge : 边缘是否包括间隙
   *
   * @param spanCount spanCount
   * @param spacing spacing
   * @param includeEdge includeEdge
   */
  public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(
          Rect outRect,
          View view,
          RecyclerView parent,
          RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int column = position % spanCount;
    if (includeEdge) {
      // With span 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so every column
      // totals 40 and adjacent gaps sum to 30.
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;
      if (position < spanCount) { // top edge
        // The first row gets top spacing, and every row gets bottom spacing, so the outer edges
        // are padded too.
        outRect.top = spacing;
      }
      outRect.bottom = spacing;
    } else {
      // With span 3 and spacing 30, columns get 0/20, 10/10 and 20/0, so outer edges stay flush
      // and inner gaps sum to 30.
      outRect.left = column * spacing / spanCount;
      outRect.right = spacing - (column + 1) * spacing / spanCount;
      // Only rows after the first get top spacing, which puts the gap between rows and not above
      // the grid.
      if (position >= spanCount) {
        outRect.top = spacing;
      }
    }
  }
}
