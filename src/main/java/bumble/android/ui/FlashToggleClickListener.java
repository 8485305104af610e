/*
 * Shared by all three flash buttons: a tap moves the flash preference to the next mode, applies it
 * to the camera and updates which button shows.
 */
package bumble.android.ui;

import android.view.View;

class FlashToggleClickListener implements View.OnClickListener {

  final CameraView cameraView;

  FlashToggleClickListener(CameraView cameraView) {
    this.cameraView = cameraView;
  }

  @Override public void onClick(View v) {
    cameraView.settings.setFlashMode(
        cameraView.nextFlashMode(cameraView.settings.getFlashMode())
    );
    cameraView.cameraController.applyFlashMode();
    cameraView.updateFlashButtons();
  }
}
