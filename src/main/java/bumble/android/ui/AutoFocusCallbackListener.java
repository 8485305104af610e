/*
 * Takes a picture as soon as an auto-focus pass completes, whether or not focusing succeeded.
 */
package bumble.android.ui;

import android.hardware.Camera;

class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
  final CameraController cameraController;
  AutoFocusCallbackListener(CameraController cameraController) {
    this.cameraController = cameraController;
  }

  @Override public void onAutoFocus(boolean success, Camera camera) {
    // Null skips the raw image data; the JPEG bytes go to PictureTakenCallback.
    camera.takePicture(
      cameraController.shutterCallback,
      null,
      new PictureTakenCallback(this)
    );
  }
}
