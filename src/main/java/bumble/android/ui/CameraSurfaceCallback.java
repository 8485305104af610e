/*
 * Opens surfaceReady when the preview surface is created, letting a waiting preview thread attach
 * the camera to it; other surface events only log or do nothing.
 */
package bumble.android.ui;

import android.view.SurfaceHolder;

import common.android.AppLog;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
  final CameraController cameraController;
  CameraSurfaceCallback(CameraController cameraController) {
    this.cameraController = cameraController;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    cameraController.surfaceReady.open();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    AppLog.logInfo("Camera surface down");
  }
}
