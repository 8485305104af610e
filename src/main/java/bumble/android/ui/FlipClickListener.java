package bumble.android.ui;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
  final CameraView owner;

  FlipClickListener(CameraView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.cameraController.toggleCamera();
    // Runs after toggleCamera so it reads the new side: back camera turns the button to 0 degrees,
    // front to 180.
    owner.flipCameraButton.animate().rotationY(owner.settings.isUseBackCamera() ? 0 : 180);
  }
}
