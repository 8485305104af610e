/*
 * Grid adapter that shows each stored image as a square thumbnail, loaded lazily through its own
 * square loader. Views are recycled ImageViews whose drawable is replaced on every bind, so a
 * reused cell never keeps its previous image. addItem keeps the list in recency order, while
 * setItems takes the given order as is. cancelLoadsOutside lets a scroll listener stop queued
 * loads for items that are out of view.
 */
package bumble.android.ui.slideshow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bumble.android.data.ImageStore;
import bumble.android.data.StoredImage;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapts thumbnails for a grid.  Call {@link #setItems} to populate.
 */
public class ThumbnailAdapter extends BaseAdapter {
  private final List items = Lists.newArrayList();
  private final Context context;
  private final ImageLoader loader;
  private final int thumbnailSize;

  public ThumbnailAdapter(Context context, int thumbnailSize) {
    this.context = context;
    this.thumbnailSize = thumbnailSize;
    this.loader = ImageLoader.createSquare(thumbnailSize);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are the hash of the metadata user id, so equal ids or colliding hashes give two items
    // the same id.
    return ((StoredImage) items.get(position)).getMetadata().getUserId().hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageView view;
    // Only a recycled ImageView is reused; any other view is replaced by a new, fixed-size cell.
    if (convertView instanceof ImageView) {
      view = (ImageView) convertView;
    } else {
      view = new ImageView(context);
      view.setLayoutParams(new AbsListView.LayoutParams(thumbnailSize, thumbnailSize));
      // The grey fill shows until the thumbnail bitmap is drawn.
      view.setBackgroundColor(0xFF555555);
    }
    view.setImageDrawable(
        loader.drawableFor(((StoredImage) items.get(position)).getFile(), view));
    return view;
  }
  
  public void addItem(StoredImage image) {
    items.add(image);
    Collections.sort(items, ImageStore.recencyComparator);
    notifyDataSetChanged();
  }

  public void setItems(Collection newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  public void cancelLoadsOutside(int firstVisible, int lastVisible) {
    if (items == null) return;
    for (int i = 0; i < items.size(); i++) {
      // lastVisible is exclusive: with 4 and 10, items 4 to 9 keep loading and every other item is
      // cancelled.
      if (i >= firstVisible && i < lastVisible) continue;
      StoredImage image = (StoredImage) items.get(i);
      loader.cancel(image.getFile());
    }
  }
}
