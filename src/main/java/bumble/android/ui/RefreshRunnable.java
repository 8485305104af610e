/*
 * Refreshes camera controls once the camera is ready: stores the supported flash modes, hides the
 * splash, then updates the flash and flip buttons.
 */
package bumble.android.ui;

class RefreshRunnable implements Runnable {
  final CameraView owner;

  RefreshRunnable(CameraView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.flashModes = owner.cameraController.getSupportedFlashModes();
    owner.setSplashVisible(false);
    owner.updateFlashButtons();
    owner.updateFlipCamera();
  }
}
