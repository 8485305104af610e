/*
 * Receiver that hands the picture id from each received broadcast to its LastThumbnail.
 */
package bumble.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewPictureReceiver extends BroadcastReceiver {
  final LastThumbnail thumbnail;

  NewPictureReceiver(LastThumbnail thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing extra yields null, which is passed on unchanged.
    String imageId = intent.getStringExtra("bumble.android.EXTRA_PICTURE_ID");
    thumbnail.showPicture(imageId);
  }
}
