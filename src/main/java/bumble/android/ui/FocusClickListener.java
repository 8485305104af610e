/*
 * Shutter-button listener that starts an auto-focus pass, after which the picture is taken.
 */
package bumble.android.ui;

import android.view.View;

class FocusClickListener implements View.OnClickListener {
  final CameraController cameraController;
  FocusClickListener(CameraController cameraController) {
    this.cameraController = cameraController;
  }

  @Override public void onClick(View v) {
    cameraController.focus();
  }
}
