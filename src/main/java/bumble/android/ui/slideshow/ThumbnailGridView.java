/*
 * Grid of square thumbnails sized from the screen width: populate works out the column count,
 * spacing, side padding and cell size, then installs the adapter and scroll listener. getAdapter
 * returns null until populate has run.
 */
package bumble.android.ui.slideshow;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;

public class ThumbnailGridView extends GridView {
  ThumbnailAdapter adapter;
  private int numColumns;

  public ThumbnailGridView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
  }

  public void populate(int screenWidth, int minCellDp, int paddingDp) {
    numColumns = computeColumnCount(getResources(), screenWidth, minCellDp, paddingDp);
    setNumColumns(numColumns);
    int paddingPx = dpToPx(getResources(), paddingDp);
    setVerticalSpacing(paddingPx);
    adapter = new ThumbnailAdapter(getContext(), computeItemSize(screenWidth, paddingPx));
    // Half the padding on each side; the other gaps come from the grid's own layout of the cells.
    setPadding(paddingPx / 2, 0, paddingPx / 2, 0);
    setAdapter(adapter);
    setOnScrollListener(new ThumbnailScrollListener(this));
  }

  private static int dpToPx(Resources resources, int dp) {
    return (int)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
  }

  public static int computeColumnCount(Resources resources, int screenWidth, int minCellDp,
      int paddingDp) {
    int minCellPx = dpToPx(resources, minCellDp);
    int paddingPx = dpToPx(resources, paddingDp);
    // Example at density 2: a 100dp cell is 200px and 4dp padding is 8px, so a 1080px width gives
    // (1080 - 8) / 208 = 5 columns.
    return ((screenWidth - paddingPx) / (minCellPx + paddingPx));
  }

  private int computeItemSize(int screenWidth, int paddingPx) {
    // Counts one padding per column plus one more; with 5 columns and 8px, (1080 - 48) / 5 = 206px
    // cells.
    return (screenWidth - (numColumns + 1) * paddingPx) / numColumns;
  }

  @Override
  public ThumbnailAdapter getAdapter() {
    return adapter;
  }
}
