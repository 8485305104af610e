/*
 * Keeps thumbnail loading limited to the visible part of the grid by reporting each scroll
 * position to the grid's adapter.
 */
package bumble.android.ui.slideshow;

import android.widget.AbsListView;

/**
 * Cancels the thumbnail loads of rows scrolled out of view.
 */
class ThumbnailScrollListener implements AbsListView.OnScrollListener {
  final ThumbnailGridView grid;

  ThumbnailScrollListener(ThumbnailGridView grid) {
    this.grid = grid;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // Example: first 10 and count 6 give 10 and 16, one past the last visible item 15.
    grid.adapter.cancelLoadsOutside(firstVisibleItem, firstVisibleItem + visibleItemCount);
  }
}
