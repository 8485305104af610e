/*
 * Picture grid that fills the body of the shared layout, next to a LastThumbnail. The intent's
 * device id, when present, limits the grid to matching pictures, and startSlideshow passes it on
 * to SlideshowActivity; the photographer name only sets the title. The list is rebuilt from
 * ImageStore on every resume. While the activity is resumed, both the thumbnail and a
 * StreamPictureReceiver listen for NEW_PICTURE broadcasts.
 */
package bumble.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.ui.slideshow.SlideshowActivity;
import bumble.android.ui.slideshow.ThumbnailGridView;
import common.event.Callback;

import java.util.ArrayList;

/** Grid of stored pictures, limited to one device's pictures when a device id is given. */
public class StreamActivity extends Activity {
  /**
   * Null when the activity is opened without a device id, as LastThumbnail does; the grid then
   * lists all stored pictures.
   */
  String deviceId;

  @SuppressWarnings("FieldCanBeLocal")
  private String photographerName;

  ThumbnailGridView slideshowView;
  ImageStore pictureRepository;

  private final BroadcastReceiver newPictureReceiver = new StreamPictureReceiver(this);
  private LastThumbnail lastThumbnail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Override the usual root view so that we get a "last thumbnail" view.
    View rootView = View.inflate(this, R.layout.view_with_last_thumbnail, null);

    deviceId = getIntent().getStringExtra("bumble.android.StreamActivity.EXTRA_DEVICE_ID");
    photographerName = getIntent().getStringExtra("bumble.android.StreamActivity.PHOTOGRAPHER_NAME");
    if (photographerName != null) {
      this.setTitle(photographerName + "' stream");
    }
    pictureRepository = new ImageStore(this);
    slideshowView = new ThumbnailGridView(this);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
    params.setMargins(0, 3, 0, 0);
    slideshowView.setLayoutParams(params);
    slideshowView.populate(getResources().getDisplayMetrics().widthPixels, 100, 4);
    slideshowView.setOnItemClickListener(new StreamItemClickListener(this));
    FrameLayout body = (FrameLayout) rootView.findViewById(R.id.body);
    body.addView(slideshowView);

    lastThumbnail = (LastThumbnail) rootView.findViewById(R.id.lastThumbnail);
    setContentView(rootView);
  }

  /**
   * Passes on the same device filter the grid used, and leaves the extra out when the grid is
   * unfiltered.
   */
  @Callback
  final void startSlideshow(String imageId) {
    Intent intent = new Intent(this, SlideshowActivity.class);
    if (deviceId != null) {
      intent.putExtra("deviceId", deviceId);
    }
    intent.putExtra("contentId", imageId);
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lastThumbnail.startListening();
    // Iterables.filter returns a lazy view, so newArrayList copies the matches into the list
    // handed to the adapter. For example, with deviceId set, only images that PictureIdMatcher
    // accepts are kept.
    ArrayList myImages = deviceId == null
        ? com.google.common.collect.Lists.newArrayList(pictureRepository.listImages())
        : com.google.common.collect.Lists.newArrayList(com.google.common.collect.Iterables.filter(
            pictureRepository.listImages(),
            new PictureIdMatcher(deviceId)));
    slideshowView.getAdapter().setItems(myImages);
    // Registered after the items are set and unregistered in onPause, so the two calls must stay
    // paired.
    registerReceiver(newPictureReceiver, new IntentFilter("bumble.android.NEW_PICTURE"));
  }

  @Override
  protected void onPause() {
    super.onPause();
    lastThumbnail.stopListening();
    unregisterReceiver(newPictureReceiver);
  }
}
