/*
 * Receives the JPEG bytes, records the photo with analytics, imports it into the picture store and
 * hands it to the service when connected.
 */
package bumble.android.ui;

import android.hardware.Camera;

import bumble.android.data.StoredImage;

class PictureTakenCallback implements Camera.PictureCallback {
  final AutoFocusCallbackListener autoFocusListener;
  PictureTakenCallback(AutoFocusCallbackListener autoFocusListener) {
    this.autoFocusListener = autoFocusListener;
  }

  @Override public void onPictureTaken(byte[] data, Camera camera) {
    autoFocusListener.cameraController.analytics.sendTookBumblePhoto();
    StoredImage picture = autoFocusListener.cameraController.pictureStore.importImage(data);
    // Restarted because the camera preview stops once a picture is taken.
    camera.startPreview();
    if (autoFocusListener.cameraController.serviceConnection.isConnected()) {
      autoFocusListener.cameraController.serviceConnection.addAsset(picture);
    }
  }
}
