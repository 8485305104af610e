/*
 * Full-screen viewer, kept awake, that pages through stored images: all of them, or only those
 * whose device id matches the intent's deviceId extra. onCreate builds that list, a pager adapter
 * sized to the display and the starting page. onResume and onPause pair up the new-picture
 * receiver and the last-thumbnail listener, so both run only while the activity is in the
 * foreground. The receiver edits the same list through this class's pager and adapter fields.
 */
package bumble.android.ui.slideshow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.data.StoredImage;
import bumble.android.ui.LastThumbnail;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Displays an image in a scrollable viewer.
 */
public class SlideshowActivity extends Activity {
  private final BroadcastReceiver newPictureReceiver = new NewPictureReceiver(this);
  String deviceId;
  ImageStore imageStore;
  ViewPager pager;
  SlideshowPagerAdapter adapter;
  private LastThumbnail lastThumbnail;

  /**
   * Returns the index of the first picture whose metadata user id equals contentId, or 0 when none
   * matches, so an unknown id opens on the first page.
   */
  private static int indexOfContent(List pictures, String contentId) {
    for (int i = 0; i < pictures.size(); i++) {
      if (((StoredImage) pictures.get(i)).getMetadata().getUserId().equals(contentId)) {
        return i;
      }
    }
    return 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before any content is set, which is why setContentView
    // comes last.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    deviceId = getIntent().getStringExtra("deviceId");
    imageStore = new ImageStore(this);

    List displayed;
    if (deviceId == null) {
      // Copied into a mutable list because the adapter keeps this list and later inserts new
      // pictures at its front.
      displayed = Lists.newArrayList(imageStore.listImages());
    } else {
      displayed =
          Lists.newArrayList(Iterables.filter(imageStore.listImages(), new ContentIdPredicate(deviceId)));
    }

    View layout = View.inflate(this, R.layout.view_with_last_thumbnail, null);

    pager = new ViewPager(this);
    DisplayMetrics display = getResources().getDisplayMetrics();
    adapter =
        new SlideshowPagerAdapter(this, displayed, display.widthPixels, display.heightPixels);
    pager.setAdapter(adapter);
    pager.setBackgroundColor(Color.BLACK);
    // Leaves a 20-pixel black gap between neighbouring pages while swiping.
    pager.setPageMargin(20);

    ((FrameLayout) layout.findViewById(R.id.body)).addView(pager);
    int page = 0;
    // A saved page takes priority over the intent's contentId, so recreating the activity keeps
    // the page the user was on.
    if (savedInstanceState != null && savedInstanceState.containsKey("currentPage")) {
      page = savedInstanceState.getInt("currentPage");
    } else if (getIntent().hasExtra("contentId")) {
      page = indexOfContent(displayed, getIntent().getStringExtra("contentId"));
    }
    pager.setCurrentItem(page);

    lastThumbnail = (LastThumbnail) layout.findViewById(R.id.lastThumbnail);
    setContentView(layout);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("currentPage", pager.getCurrentItem());
  }

  @Override
  protected void onResume() {
    super.onResume();
    lastThumbnail.startListening();
    // Registered here and unregistered in onPause, so broadcasts are handled only while the
    // activity is resumed.
    registerReceiver(newPictureReceiver, new IntentFilter("bumble.android.NEW_PICTURE"));
  }

  @Override
  protected void onPause() {
    super.onPause();
    lastThumbnail.stopListening();
    unregisterReceiver(newPictureReceiver);
  }
}
