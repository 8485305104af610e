// Stand-in for android.support.v4.view.PagerAdapter (support library v4; no jar is served).
// Only the members the app's adapters override or call.
package android.support.v4.view;

import android.view.View;

public abstract class PagerAdapter {
  /** Returned by getItemPosition for a page that is no longer in the adapter. */
  public static final int POSITION_NONE = -2;

  /** The pager showing this adapter; it follows notifyDataSetChanged. */
  ViewPager pager;

  public abstract int getCount();

  public abstract boolean isViewFromObject(View view, Object object);

  /** The page's index now, or POSITION_NONE. */
  public abstract int getItemPosition(Object object);

  /** Adds the page for position to the container and returns its key object. */
  public abstract Object instantiateItem(View container, int position);

  /** Removes the page that instantiateItem made from the container. */
  public abstract void destroyItem(View container, int position, Object object);

  public void notifyDataSetChanged() {
    if (pager != null) {
      pager.dataSetChanged();
    }
  }
}
