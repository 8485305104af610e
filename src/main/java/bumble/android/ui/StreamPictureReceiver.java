/*
 * Adds newly stored pictures to the stream. On a new-picture broadcast it looks up the picture by
 * id, then adds it to the slideshow adapter when the activity has no device filter or the
 * picture's device id matches.
 */
package bumble.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bumble.android.data.StoredImage;

class StreamPictureReceiver extends BroadcastReceiver {

  final StreamActivity streamActivity;

  StreamPictureReceiver(StreamActivity streamActivity) {
    this.streamActivity = streamActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("bumble.android.NEW_PICTURE".equals(intent.getAction())) {

      String pictureId = intent.getStringExtra("bumble.android.EXTRA_PICTURE_ID");
      StoredImage picture = streamActivity.pictureRepository.getImage(pictureId);
      if (streamActivity.deviceId == null ||
          streamActivity.deviceId.equals(picture.getMetadata().getDeviceId())) {
        streamActivity.slideshowView.getAdapter().addItem(picture);
      }
    }
  }
}
