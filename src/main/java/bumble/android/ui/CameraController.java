/*
 * Opens, configures and releases the device camera. Camera ids for each facing are found once, at
 * construction. startPreview hands opening and setup to a CameraPreviewThread, which fills in
 * camera, previewSize and currentCameraId, waits on surfaceReady for the preview surface, and
 * fires eventBus once the preview runs. A shutter tap calls focus, and its auto-focus callback
 * takes the picture. releaseCamera stops that thread before releasing the camera.
 */
package bumble.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.ConditionVariable;
import android.os.Handler;
import android.view.View;

import bumble.android.AnalyticsTracker;
import bumble.android.BumbleService;
import bumble.android.BumbleServiceConnection;
import bumble.android.data.ImageStore;

import common.android.AppLog;
import common.event.NoArgEventBus;
import common.io2.Angles;

import java.util.List;

/**
 * Controls the camerra for Bumble.
 */
public class CameraController
{
	final public NoArgEventBus eventBus = NoArgEventBus.create();
	final         ImageStore   pictureStore;
	/**
	 * Opened by the surface callback when the preview surface is created, and also by requestStop;
	 * the preview thread blocks on it.
	 */
	final         ConditionVariable surfaceReady;
	final         Context      context;
	final		  CameraView   cameraView;
	final         int          backCameraId;
	final         int          frontCameraId;
	final         Handler      handler = new Handler();

	Camera             camera;
	Camera.Size        previewSize;
	int                currentCameraId;
	/**
	 * Volatile because the caller of startPreview sets it and the preview thread clears it itself.
	 */
	volatile CameraPreviewThread previewThread;
	BumbleServiceConnection serviceConnection = new BumbleServiceConnection();
	AnalyticsTracker   analytics;

	final View.OnClickListener         focusClickListener    = new FocusClickListener    (this);
	final Camera.ShutterCallback       shutterCallback       = new ShutterCallbackListener(this);

	/**
	 * Controls the camerra for Bumble.
	 */
	public CameraController(Context context, CameraView cameraView)
	{
		this.context = context;
		this.cameraView = cameraView;

		surfaceReady    = new ConditionVariable();
		pictureStore    = new ImageStore(context);

		frontCameraId = findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
		backCameraId  = findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
		analytics  = new AnalyticsTracker(context);

		cameraView.getPreview().getHolder().addCallback(new CameraSurfaceCallback(this));
	}

	public boolean hasFrontCamera()
	{
		return frontCameraId != -1;
	}

	public boolean hasBackCamera()
	{
		return backCameraId != -1;
	}

	/**
	 * This order, auto then on then off, is the order in which flash modes are offered and cycled.
	 */
	private static final List
	FLASH_MODES = com.google.common.collect.ImmutableList.of(
		Camera.Parameters.FLASH_MODE_AUTO,
		Camera.Parameters.FLASH_MODE_ON,
		Camera.Parameters.FLASH_MODE_OFF
	);

	/**
	 * Empty when no camera is open or the camera reports no flash modes. Otherwise it is
	 * FLASH_MODES cut down to the supported ones, in FLASH_MODES order, so a camera reporting off,
	 * torch, on yields on, off.
	 */
	public List
	getSupportedFlashModes()
	{
		List result;
		if (camera == null)
		{
			result = com.google.common.collect.ImmutableList.of();
		}
		else
		{
			List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
			if (supportedModes == null)
			{
				result = com.google.common.collect.ImmutableList.of();
			}
			else
			{
				// Copied into a mutable list because retainAll cannot change an immutable one.
				result = com.google.common.collect.Lists.newArrayList(FLASH_MODES);
				result.retainAll(supportedModes);
			}
		}
		return result;
	}

	/**
	 * Finds the first camera facing the given direction.
	 *
	 * @return camera id or -1 if no such camera can be found
	 */
	private int findCameraId(int cameraFacing)
	{
		int result = -1;

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++)
		{
			Camera.getCameraInfo(cameraId, cameraInfo);
			if (cameraInfo.facing == cameraFacing)
			{
				result = cameraId;
				break;
			}
		}
		return result;
	}

	/**
	 * Divides the long side by the short side, so portrait and landscape sizes compare alike:
	 * 1080x1920 and 1920x1080 both give about 1.78.
	 */
	private float aspectRatio(Camera.Size size)
	{
		return size.width > size.height ?
			(float) size.width / size.height :
			(float) size.height / size.width;
	}

	/**
	 * Finds the size whose aspect ratio is closest to the one of the screen.
	 *
	 * @param sizes the available sizes
	 * @param screenSize the size of the screen
	 * @return best matching size
	 */
	final Camera.Size findBestSize(List<Camera.Size> sizes, Camera.Size screenSize)
	{
		// Only the aspect ratio counts, not the resolution. Starting at Float.MAX_VALUE lets the
		// first size win, the strict less-than keeps the earliest of equal matches, and an empty
		// list returns null. For a 1.78 screen, 640x480 (1.33) followed by 1280x720 (1.78) gives
		// 1280x720.
		float ratio = aspectRatio(screenSize);
		Camera.Size bestSize = null;
		float sizeRatio = Float.MAX_VALUE;

		for (Camera.Size size : sizes)
		{
			float currentRatio = aspectRatio(size);
			if (Math.abs(ratio - currentRatio) < Math.abs(ratio - sizeRatio))
			{
				bestSize = size;
				sizeRatio = currentRatio;
			}
		}

		return bestSize;
	}

	final Camera.Size getScreenSize()
	{
		Point screenSize = new Point();
		((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
		// Needs an open camera, since Size is an inner class of Camera, and a context that is an
		// Activity, or the cast fails.
		return camera.new Size(screenSize.x, screenSize.y);
	}

	private void stopPreviewThread()
	{
		// Read once: the thread clears the field itself as it ends, which can be before join().
		CameraPreviewThread thread = previewThread;
		if (thread != null)
		{
			try
			{
				// requestStop wakes the thread if it is waiting on surfaceReady, then join waits
				// for it to end; an interrupt while joining is only logged.
				thread.requestStop();
				thread.join();
			}
			catch (InterruptedException e)
			{
				AppLog.logThrowable(e);
			}
		}
	}

	/**
	 * Initializes the camera.
	 */
	public void startPreview()
	{
		// A second call while a preview thread is still alive does nothing.
		if (previewThread == null)
		{
			previewThread = new CameraPreviewThread(this);
			previewThread.start();
		}
	}

	public void releaseCamera()
	{
		// The thread is stopped first so it cannot be opening or configuring the camera while the
		// camera is released here.
		stopPreviewThread();
		if (camera != null)
		{
			camera.stopPreview();
			camera.release();
			previewSize = null;
			camera = null;
			cameraView.getShutterButton().setOnClickListener(null);
		}
	}

	/**
	 * Applies the user's preference on flash mode.
	 */
	public void applyFlashMode()
	{
		AppPreferences settings = AppPreferences.getInstance(context);
		String flashMode = settings.getFlashMode();
		// With no open camera the supported list is empty, so nothing is set.
		if (getSupportedFlashModes().contains(flashMode))
		{
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(settings.getFlashMode());
			camera.setParameters(parameters);
		}
	}

	/**
	 * Switches to the other camera.
	 */
	public void toggleCamera()
	{
		// The camera must be released first, because the preview thread refuses to run while
		// camera is set; the thread then reads the flipped preference to pick the new camera id.
		releaseCamera();
		AppPreferences settings = AppPreferences.getInstance(context);
		settings.setUseBackCamera(!settings.isUseBackCamera());
		startPreview();
	}

	/**
	 * Enqueues an auto focus.
	 */
	final void focus()
	{
		if (camera != null)
		{
			// Cancels any pending focus and sets the JPEG rotation from the current display
			// rotation before focusing again.
			camera.cancelAutoFocus();
			Camera.Parameters parameters = camera.getParameters();
			parameters.setRotation(getDisplayRotation());
			camera.setParameters(parameters);
			Camera.AutoFocusCallback autoFocusCallback = new AutoFocusCallbackListener(this);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * @return the screen orientation normalized to degrees, mirrored for the front camera.
	 */
	public int getDisplayRotation()
	{
		int screenOrientation = cameraView.getScreenOrientation();

		// The front camera is mirrored! We have to mirror the orientation
		if (currentCameraId == frontCameraId)
		{
			// For example, a screen orientation of 90 on the front camera becomes -90 before
			// normalization.
			screenOrientation = -screenOrientation;
		}

		return Angles.normalizeDegrees(screenOrientation);
	}

	public void bindCameraService()
	{
		// Flags of 0 mean binding does not create the service; it connects only while the service
		// exists.
		context.bindService(new Intent(context, BumbleService.class),
			serviceConnection,
			0
		);
	}
	public void unbindCameraService()
	{
		context.unbindService(serviceConnection);
		releaseCamera();
	}

	public Camera.Size getPreviewSize()
	{
		return previewSize;
	}
}
