// Stand-in for android.support.v4.view.ViewPager (support library v4; no jar is served).
// A ViewGroup showing the adapter's current page, one page at a time: pages are instantiated and
// destroyed through the adapter, a horizontal swipe moves one page, and notifyDataSetChanged is followed.
package android.support.v4.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
  private PagerAdapter adapter;
  private int currentItem;
  /** Key object of the page on screen, or null when none is instantiated. */
  private Object currentObject;
  private float downX;

  public ViewPager(Context context) {
    super(context);
  }

  public void setAdapter(PagerAdapter newAdapter) {
    if (adapter != null) {
      destroyCurrent();
      adapter.pager = null;
    }
    adapter = newAdapter;
    currentItem = 0;
    if (adapter != null) {
      adapter.pager = this;
      populate();
    }
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  public void setCurrentItem(int item) {
    setCurrentItem(item, true);
  }

  /** Pages change at once; there is no scrolling animation. */
  public void setCurrentItem(int item, boolean smoothScroll) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getCount() - 1));
    if (item == currentItem && currentObject != null) {
      return;
    }
    destroyCurrent();
    currentItem = item;
    populate();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  /** One page is shown at a time, so there is never a gap between pages to show. */
  public void setPageMargin(int marginPixels) {
  }

  /** Called by PagerAdapter.notifyDataSetChanged: the current page follows its object. */
  void dataSetChanged() {
    if (currentObject != null) {
      int newPosition = adapter.getItemPosition(currentObject);
      if (newPosition == PagerAdapter.POSITION_NONE) {
        destroyCurrent();
      } else {
        currentItem = newPosition;
      }
    }
    currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
    populate();
  }

  private void populate() {
    if (currentObject == null && adapter.getCount() > 0) {
      currentObject = adapter.instantiateItem(this, currentItem);
    }
  }

  private void destroyCurrent() {
    if (currentObject != null) {
      Object page = currentObject;
      currentObject = null;
      adapter.destroyItem(this, currentItem, page);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      float dx = event.getX() - downX;
      if (Math.abs(dx) > getWidth() / 4f) {
        setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
      }
    }
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
    int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(childWidthSpec, childHeightSpec);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.layout(getPaddingLeft(), getPaddingTop(),
          getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
    }
  }
}
