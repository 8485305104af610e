/*
 * Watches the camera folder and hands each finished .jpg to BumbleService. With streaming on, the
 * photo is imported and shared. With it off, the user may be asked to share when devices are known
 * and prompts are not muted.
 */
package bumble.android;

import android.os.FileObserver;

import java.io.File;

class CameraFileObserver extends FileObserver {
  final BumbleService service;

  CameraFileObserver(BumbleService service, String root, int events) {
    super(root, events);
    this.service = service;
  }

  @Override
  public void onEvent(int event, String path) {
    // Runs on FileObserver's own thread. path is relative to the watched folder, and the suffix
    // check is case-sensitive.
    if (path.endsWith(".jpg")) {
      service.startRadarAndAssets();
      if (!service.prefs.isStreamAndroidCamera()) {
        if (!service.radar.getKnownDevices().isEmpty() &&
            System.currentTimeMillis() > service.ignoreShareUntil) {
          service.showShareNotification(
              new File(service.cameraDirectory, path));
        }
      } else {
        service.handleNewFile(new File(service.cameraDirectory, path));
      }
    }
  }
}
