/*
 * Handles the two broadcasts BumbleService registers it for. A name change makes radar reload its
 * settings, and a camera-streaming change shows or removes the camera-mode notification.
 */
package bumble.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceEventReceiver extends BroadcastReceiver {
  final BumbleService service;

  ServiceEventReceiver(BumbleService service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("bumble.android.ACTION_FULLNAME_CHANGED".equals(action)) {
      service.radar.refreshSettings();
    } else if ("bumble.android.ACTION_STREAM_ANDROID_CAMERA_CHANGED".equals(action)) {
      // A missing extra reads as false, which removes the notification.
      boolean cameraEnabled = intent.getBooleanExtra(
          "bumble.android.EXTRA_IS_ANDROID_CAMERA_STREAMING", false);
      service.updateCameraNotification(cameraEnabled);
    }
  }
}
