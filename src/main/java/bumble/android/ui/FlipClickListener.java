package bumble.android.ui;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
  final CameraView owner;

  FlipClickListener(CameraView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.cameraController.switchCamera();
    // Runs after switchCamera so it reads the new side: back camera turns the button to 0 degrees,
    // front to 180.
    owner.flipCameraButton.animate().rotationY(owner.settings.isBackCamera() ? 0 : 180);
  }
}
