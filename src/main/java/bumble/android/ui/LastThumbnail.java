/*
 * Thumbnail that appears when a NEW_PICTURE broadcast arrives and fades away later.
 * NewPictureReceiver passes the picture id to showPicture, which looks the image up in ImageStore,
 * loads a 75 dp square drawable and fades the view in over 200 ms. A HideThumbnailTask posted 5 s
 * later calls fadeOut for a one-second fade. Clicks reach openStream through
 * ThumbnailClickListener.
 */
package bumble.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import bumble.android.data.ImageStore;
import bumble.android.data.StoredImage;
import bumble.android.ui.slideshow.ImageLoader;
import common.android.ImageUtils;

/** Thumbnail that briefly shows each new picture and opens the stream when clicked. */
public class LastThumbnail extends ImageView {
  private final BroadcastReceiver newPictureReceiver;
  private final ImageStore pictureRepository;
  private final ImageLoader thumbnailLoader;
  /**
   * Hides run on the UI thread from the view's own queue. Each new picture removes the pending hide
   * task before posting a new one.
   */
  Runnable hideTask;

  public LastThumbnail(Context context) {
    this(context, null);
  }

  public LastThumbnail(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LastThumbnail(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    newPictureReceiver = new NewPictureReceiver(this);
    pictureRepository = new ImageStore(context);
    thumbnailLoader = ImageLoader.createSquare(
        ImageUtils.dpToPx(getResources(), 75));
    setOnClickListener(new ThumbnailClickListener(this));
  }

  /**
   * Must be paired with stopListening; unregistering a receiver that is not registered throws
   * IllegalArgumentException.
   */
  public void startListening() {
    getContext().registerReceiver(newPictureReceiver, new IntentFilter("bumble.android.NEW_PICTURE"));
  }

  public void stopListening() {
    getContext().unregisterReceiver(newPictureReceiver);
  }

  final void fadeOut() {
    animate()
        .alpha(0f)
        .setDuration(1000)
        .setListener(new HideViewAnimatorListener(null, this));
  }

  private void showAndScheduleHide() {
    // Dropping the pending hide restarts the 5 s window: pictures arriving at 0 s and 3 s hide at
    // 8 s, not 5 s.
    if (hideTask != null) {
      removeCallbacks(hideTask);
    }
    setVisibility(View.VISIBLE);
    // setListener(null) removes the listener that fadeOut attached, so it does not fire for this
    // fade-in.
    animate()
        .alpha(1f)
        .setDuration(200)
        .setListener(null);
    hideTask = new HideThumbnailTask(this);
    postDelayed(hideTask, 5000);
  }

  /** Show picture with thumbnail-sized height and width. */
  final void showPicture(String imageId) {
    StoredImage image = pictureRepository.getImage(imageId);
    // An id the store does not know shows nothing and schedules no hide.
    if (image != null) {
      setVisibility(View.VISIBLE);
      setImageDrawable(thumbnailLoader.drawableFor(image.getFile(), this));
      showAndScheduleHide();
    }
  }

  final void openStream() {
    // No device id extra is added, so StreamActivity lists every stored picture.
    Intent intent = new Intent(getContext(), StreamActivity.class);
    getContext().startActivity(intent);
  }
}
