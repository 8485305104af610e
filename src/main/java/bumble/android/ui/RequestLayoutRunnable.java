/*
 * Posted to the UI handler so the camera view is laid out again on the UI thread.
 */
package bumble.android.ui;

class RequestLayoutRunnable implements Runnable {
  final CameraPreviewThread previewThread;
  RequestLayoutRunnable(CameraPreviewThread previewThread) {
    this.previewThread = previewThread;
  }

  @Override
  public void run() {
    previewThread.cameraController.cameraView.requestLayout();
  }
}
