/*
 * Pager adapter whose pages are inflated cards, each showing one stored image and its
 * photographer's name. All images load through one sized loader whose bounds are the display size,
 * scaled down so the long side is at most 1024 pixels. Each page preloads its own file and the
 * next two. The picture list is the caller's own list, and addPicture inserts at its front.
 */
package bumble.android.ui.slideshow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bumble.android.R;
import bumble.android.data.StoredImage;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Pages through pictures, one card per picture.
 */
public class SlideshowPagerAdapter extends PagerAdapter {
  private final LayoutInflater inflater;
  private final ImageLoader loader;
  private List pictures = Lists.newArrayList();

  public SlideshowPagerAdapter(Context context, List pictures, int width, int height) {
    this.pictures = pictures;

    int longSide = Math.max(width, height);
    // Keeps the aspect ratio: a 1080 x 1920 display has long side 1920, giving 1080*1024/1920 =
    // 576 by 1920*1024/1920 = 1024.
    if (longSide > 1024) {
      width = width * 1024 / longSide;
      height = height * 1024 / longSide;
    }
    loader = ImageLoader.createSized(width, height);

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return pictures.size();
  }

  @Override
  public int getItemPosition(Object object) {
    int i = 0;
    Iterator pictureItor = pictures.iterator();
    while (pictureItor.hasNext()) {
      StoredImage picture = (StoredImage) pictureItor.next();
      if (picture == object) return i;
      i++;
    }
    // The item is no longer in the adapter.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Pages are identified by their root view, since instantiateItem returns the inflated frame
    // itself.
    return view == object;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  private List collectFiles(int p) {
    // The window is clamped to the list end: at position 8 of 10 only files 8 and 9 are collected.
    int max = Math.min(p + 3, pictures.size());
    List files = Lists.newArrayList();
    for (int i = p; i < max; i++) {
      StoredImage pic = (StoredImage) pictures.get(i);
      files.add(pic.getFile());
    }
    return files;
  }

  @Override
  public Object instantiateItem(View container, int position) {
    // Queues this page's file with its neighbours, so the drawable's later load call finds the
    // pending task and just registers on it.
    loader.preload(collectFiles(position));

    StoredImage picture = (StoredImage) pictures.get(position);

    // Inflated without a parent; the frame is attached to the pager below and removed again in
    // destroyItem.
    RelativeLayout frame = (RelativeLayout) inflater.inflate(R.layout.slideshow_card, null);
    ImageView imageView = (ImageView) frame.findViewById(R.id.image);
    TextView textView = (TextView) frame.findViewById(R.id.author);
    textView.setText("by " + picture.getMetadata().getPhotographerName());

    Drawable drawable = loader.drawableFor(picture.getFile(), imageView);
    imageView.setImageDrawable(drawable);

    ((ViewPager) container).addView(frame);

    return frame;
  }

  public void addPicture(StoredImage picture) {
    // New pictures go first, matching the receiver's page shift by one.
    pictures.add(0, picture);
    notifyDataSetChanged();
  }
}
