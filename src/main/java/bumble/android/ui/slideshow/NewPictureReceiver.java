/*
 * Adds a newly broadcast picture to the front of the open slideshow when the activity shows every
 * device or the picture's own device.
 */
package bumble.android.ui.slideshow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bumble.android.data.StoredImage;

class NewPictureReceiver extends BroadcastReceiver {
  final SlideshowActivity activity;

  NewPictureReceiver(SlideshowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!"bumble.android.NEW_PICTURE".equals(intent.getAction())) return;

    String pictureId = intent.getStringExtra("bumble.android.EXTRA_PICTURE_ID");
    StoredImage picture = activity.imageStore.getImage(pictureId);
    if (activity.deviceId == null ||
        activity.deviceId.equals(picture.getMetadata().getDeviceId())) {
      int page = activity.pager.getCurrentItem();
      activity.adapter.addPicture(picture);
      // Insertion at index 0 shifts every page by one, so page 3 jumps to 4 to stay on the same
      // picture; from page 0, jumping to 1 and animating back reveals the new picture.
      if (page == 0) {
        activity.pager.setCurrentItem(1, false);
        activity.pager.setCurrentItem(0, true);
      } else {
        activity.pager.setCurrentItem(page+1, false);
      }
    }
  }
}
