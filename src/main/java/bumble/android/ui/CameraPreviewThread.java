/*
 * Opens and sets up the camera off the UI thread. It picks the back or front id from the
 * preference and chooses picture and preview sizes that match the screen ratio. It then asks for a
 * relayout, waits on surfaceReady, attaches the preview, enables the shutter, applies flash and
 * fires eventBus. Any throwable is logged, and the controller's previewThread is cleared whatever
 * the outcome.
 */
package bumble.android.ui;

import android.hardware.Camera;

import common.android.AppLog;

import java.io.IOException;

class CameraPreviewThread extends Thread
{
	final CameraController cameraController;
	private boolean stopRequested;

	CameraPreviewThread(CameraController cameraController)
	{
		this.cameraController = cameraController;
	}

	public void requestStop()
	{
		// Checked when the wait on surfaceReady ends, so a stop requested during setup skips
		// attaching the preview.
		stopRequested = true;
		cameraController.surfaceReady.open(); // we must get off the wait otherwise it's a deadlock
		interrupt();
	}

	@Override public void run()
	{
		try
		{
			// Refuses to open a second camera; the IllegalStateException is caught and logged
			// below.
			com.google.common.base.Preconditions.checkState(cameraController.camera == null);
			cameraController.currentCameraId =  AppPreferences.getInstance(cameraController.context).isUseBackCamera() ?
				cameraController.backCameraId :
				cameraController.frontCameraId;
			if (cameraController.currentCameraId == -1)
			{
				// -1 means no camera faces the chosen way, so nothing is opened.
				return;
			}

			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraController.currentCameraId, cameraInfo);

			cameraController.camera = Camera.open(cameraController.currentCameraId);
			cameraController.camera.setDisplayOrientation(90);

			// Must come after Camera.open, since getScreenSize builds a Camera.Size from the open
			// camera.
			Camera.Size screenSize = cameraController.getScreenSize();

			Camera.Size pictureSize = cameraController.findBestSize(
				cameraController.camera.getParameters().getSupportedPictureSizes(),
				screenSize
			);
			// Stored before the layout request so onLayout can size the preview frame.
			cameraController.previewSize = cameraController.findBestSize(
				cameraController.camera.getParameters().getSupportedPreviewSizes(),
				screenSize
			);

			Camera.Parameters parameters = cameraController.camera.getParameters();
			parameters.setPictureSize(pictureSize.width, pictureSize.height);
			parameters.setPreviewSize(cameraController.previewSize.width, cameraController.previewSize.height);

			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			{
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}

			// distribute the parameters
			cameraController.camera.setParameters(parameters);

			// update the layout so the camera view can receive an aspect ratio
			cameraController.handler.post(new RequestLayoutRunnable(this));
			cameraController.surfaceReady.block();

			if (stopRequested)
			{
				// The camera stays open here; releaseCamera, which requested the stop, releases
				// it.
				return;
			}

			// start showing the preview
			try
			{
				cameraController.camera.setPreviewDisplay(cameraController.cameraView.getPreview().getHolder());
			}
			catch (IOException e)
			{
				AppLog.logThrowable(e);
				return;
			}
			cameraController.camera.startPreview();
			cameraController.cameraView.getShutterButton().setOnClickListener(cameraController.focusClickListener);

			if (!cameraController.getSupportedFlashModes().isEmpty())
			{
				cameraController.applyFlashMode();
			}
			cameraController.eventBus.fire();
		}
		catch (Throwable e)
		{
			AppLog.logThrowable(e);
		}
		finally
		{
			// Cleared even on failure or early return, so a later startPreview can start a new
			// thread.
			cameraController.previewThread = null;
		}
	}
}
