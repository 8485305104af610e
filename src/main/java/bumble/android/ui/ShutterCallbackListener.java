/*
 * At the moment of capture, flashes the camera view's shutter overlay.
 */
package bumble.android.ui;

import android.hardware.Camera;

class ShutterCallbackListener implements Camera.ShutterCallback {
  final CameraController cameraController;
  ShutterCallbackListener(CameraController cameraController) {
    this.cameraController = cameraController;
  }

  @Override public void onShutter() {
    cameraController.cameraView.flashShutter();
  }
}
