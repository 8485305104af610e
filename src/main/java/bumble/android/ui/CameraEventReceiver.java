/*
 * Routes broadcasts to the camera view. A new-picture broadcast passes its picture id to
 * onPictureAdded, and any of the three device broadcasts refreshes the peer list and may ask about
 * sharing.
 */
package bumble.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives picture and device broadcasts.
 */
class CameraEventReceiver extends BroadcastReceiver {

  /**
   * Receiving class.
   */
  final CameraView cameraView;

  /**
   * Creates a broadcasts receiver for Bumble.
   *
   * @param cameraView target camera view
   */
  CameraEventReceiver(CameraView cameraView) {
    this.cameraView = cameraView;
  }

  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("bumble.android.NEW_PICTURE".equals(action)) {
      String pictureId = intent.getStringExtra("bumble.android.EXTRA_PICTURE_ID");
      cameraView.onPictureAdded(pictureId);
    }
    else if (("bumble.android.ACTION_NEW_DEVICE".equals(action) ||
        "bumble.android.ACTION_DEVICE_UNREACHABLE".equals(action) ||
        "bumble.android.ACTION_DEVICE_SEEN".equals(action)) &&
        cameraView.serviceConnection.isConnected()) {
      // Device broadcasts are ignored while the view's service connection is down, since both
      // calls read its device list.
      cameraView.refreshPeers();
      cameraView.showPendingShare();
    }
  }
}
