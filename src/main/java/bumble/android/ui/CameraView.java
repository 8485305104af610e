/*
 * Camera screen built on the inflated camera layout. resume binds the service, registers the event
 * listeners and the broadcast receiver, and starts the orientation sensor and the preview; pause
 * undoes the same steps. Controls rotate to follow the screen orientation, and the flash and flip
 * buttons reflect the preferences and the camera. The peer count and share question come from the
 * service's device list, and onLayout sizes the preview frame to the preview's aspect ratio.
 */
package bumble.android.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bumble.android.BumbleService;
import bumble.android.BumbleServiceConnection;
import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.data.Radar.RemoteDevice;
import bumble.android.data.StoredImage;
import bumble.android.ui.slideshow.ImageLoader;

import common.android.ImageUtils;
import common.android.OrientationSensor;
import common.event.Callback;

import java.util.List;

public class CameraView extends LinearLayout
{
	/**
	 * Package-visible so CameraServiceConnection can put the first stored picture on it.
	 */
	final         ImageView      lastThumbnail;
	final private View           root;
	final private View           peersView;
	final private View           flashOnButton;
	final private View           flashOffButton;
	final private View           flashAutoButton;
	final private View           flipCameraFrame;
	final         View           flipCameraButton;
	final private View           shutterButton;
	final private View           previewFrame;
	final private View           splashScreen;
	final private TextView       peersCount;
	final private BroadcastReceiver
				 newPictureReceiver      = new CameraEventReceiver(this);
	final private View.OnClickListener
				 flashClickListener      = new FlashToggleClickListener(this);
	final private View.OnClickListener
		flipClickListener       = new FlipClickListener(this);
	final private OrientationSensor orientationSensor;
	final ImageLoader            thumbnailLoader;
	final ImageStore             pictureStore;
	final CameraController       cameraController;
	final private SurfaceView    cameraPreview;
	final BumbleServiceConnection serviceConnection = new CameraServiceConnection(this);
	/**
	 * Controls turned to follow the screen orientation; the preview itself is not rotated.
	 */
	final private List<View>
		rotatableViews;
	final View shutterView;
	final AppPreferences settings;
	/**
	 * The modes nextFlashMode cycles through; it must hold at least one when that method runs.
	 */
	List flashModes;

	/**
	 * Creates the camera view used for taking photos.
	 */

	public CameraView(Context context)
	{
		this(context, null, 0);
	}

	public CameraView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Square thumbnails 75 dp across.
		thumbnailLoader = ImageLoader.createSquare(ImageUtils.dpToPx(getResources(), 75));
		pictureStore    = new ImageStore(getContext());
		orientationSensor = new OrientationSensor(getContext());
		settings        = AppPreferences.getInstance(getContext());

		root            = View.inflate(getContext(), R.layout.camera_activity, null);

		peersView           = root.findViewById(R.id.peers);
		peersView.setOnClickListener(new ToggleClickListener(this));

		lastThumbnail       = (ImageView) root.findViewById(R.id.lastThumbnail);
		lastThumbnail.setOnClickListener(new RescanClickListener(this));

		cameraPreview		= (SurfaceView)root.findViewById(R.id.cameraPreview);
		cameraPreview.setZOrderOnTop(false);
		previewFrame		= root.findViewById(R.id.cameraPreviewFrame);
		splashScreen		= root.findViewById(R.id.splashScreen);
		shutterButton		= root.findViewById(R.id.shutterButton);
		shutterView			= root.findViewById(R.id.shutter);
		peersCount			= (TextView)root.findViewById(R.id.peersCount);

		// Built only after cameraPreview is assigned, because the controller's constructor adds
		// its surface callback to getPreview().
		cameraController	= new CameraController(getContext(), this);
		// With only one side available, the preference is forced to that side. With no camera at
		// all it becomes front, and the preview thread then finds id -1 and stops.
		if (!cameraController.hasBackCamera() || !cameraController.hasFrontCamera())
		{
			settings.setUseBackCamera(cameraController.hasBackCamera());
		}

		flashOnButton = root.findViewById(R.id.flashOn);
		flashOnButton.setOnClickListener(flashClickListener);

		flashOffButton = root.findViewById(R.id.flashOff);
		flashOffButton.setOnClickListener(flashClickListener);

		flashAutoButton = root.findViewById(R.id.flashAuto);
		flashAutoButton.setOnClickListener(flashClickListener);

		flipCameraFrame = root.findViewById(R.id.flipCameraFrame);
		flipCameraButton = flipCameraFrame.findViewById(R.id.flipCamera);
		flipCameraButton.setOnClickListener(flipClickListener);

		rotatableViews = com.google.common.collect.Lists.newArrayList(peersView, lastThumbnail, flashOnButton, flashOffButton, flashAutoButton, flipCameraFrame, shutterButton);

		addView(root);
	}

	/**
	 * Steps to the mode after oldFlashMode, wrapping round, and an unknown mode gives the first.
	 * With auto, on, off, "off" sits at index 2, and (2 + 1) % 3 = 0 gives auto.
	 */
	String nextFlashMode(String oldFlashMode)
	{
		String result;
		int currentIndex = flashModes.indexOf(oldFlashMode);
		if (currentIndex == -1)
		{
			result = (String) flashModes.get(0);
		}
		else
		{
			result = (String) flashModes.get((currentIndex + 1) % flashModes.size());
		}
		return result;
	}

	/**
	 * eventBus is fired from the preview thread, so the refresh is posted to the UI handler.
	 */
	@Callback private void onCameraChanged()
	{
		handler.post(new RefreshRunnable(this));
	}

	final void updateFlashButtons()
	{
		// At most one flash button shows, matching the "on", "off" or "auto" preference, and none
		// shows when the open camera offers no flash mode.
		boolean flashAvailable = !cameraController.getSupportedFlashModes().isEmpty();
		String flashMode = settings.getFlashMode();
		flashOnButton.setVisibility(flashAvailable && "on".equals(flashMode) ? View.VISIBLE : View.INVISIBLE);
		flashOffButton.setVisibility(flashAvailable && "off".equals(flashMode) ? View.VISIBLE : View.INVISIBLE);
		flashAutoButton.setVisibility(flashAvailable && "auto".equals(flashMode) ? View.VISIBLE : View.INVISIBLE);
	}

	final void updateFlipCamera()
	{
		flipCameraFrame.setVisibility(
			cameraController.hasFrontCamera() && cameraController.hasBackCamera() ? View.VISIBLE : View.INVISIBLE
		);
		// A 180 degree turn about the Y axis mirrors the icon while the front camera is chosen.
		flipCameraButton.setRotationY(settings.isUseBackCamera() ? 0 : 180);
	}

	final void onPictureAdded(String pictureId)
	{
		// An id not found in the store is ignored.
		StoredImage storedPicture = pictureStore.getImage(pictureId);
		if (storedPicture != null)
		{
			lastThumbnail.setVisibility(View.VISIBLE);
			lastThumbnail.setImageDrawable(thumbnailLoader.drawableFor(
				storedPicture.getFile(),
				lastThumbnail
			));

			// ask about devices that have no share setting yet
			if (serviceConnection.isConnected() && hasPendingDevices(serviceConnection.getDevices()))
			{
				refreshPeers();
				showPendingShare();
			}
		}
	}

	final void openPeers()
	{
		Intent intent = new Intent(getContext(), PeersActivity.class);
		getContext().startActivity(intent);
	}

	final void openStream()
	{
		Intent intent = new Intent(getContext(), StreamActivity.class);
		getContext().startActivity(intent);
	}

	/**
	 * Asks about the first device without a share setting and returns true. Returns false when
	 * every device has one, as with an empty list.
	 */
	final boolean showPendingShare()
	{
		boolean result;

		List<RemoteDevice> devices = serviceConnection.getDevices();
		RemoteDevice firstDevice = null;
		boolean unanswered = false;

		for (RemoteDevice device : devices)
		{
			if (!settings.hasShareSetting(device.deviceId))
			{
				unanswered = true;
				firstDevice = device;
				break;
			}
		}

		if (unanswered)
		{
			showShareQuestion(firstDevice);
			result = true;
		}
		else
		{
			result = false;
		}

		return result;
	}

	private void showShareQuestion(final RemoteDevice device)
	{
		TextView questionText = (TextView) root.findViewById(R.id.questionText);
		questionText.setText(String.format("Share with %s?", device.name));
		Button yes = (Button) root.findViewById(R.id.yes);
		yes.setOnClickListener(new SelectDeviceClickListener(this, device));
		Button no = (Button) root.findViewById(R.id.no);
		no.setOnClickListener(new DeselectDeviceClickListener(this, device));

		View yesNoCard = root.findViewById(R.id.yesNoCard);
		View topControls = root.findViewById(R.id.topControls);
		yesNoCard.setAlpha(0);
		yesNoCard.setVisibility(View.VISIBLE);
		// Height is 0 before the card has been laid out, in which case the card starts 1000 px up
		// instead.
		int translateOffScreen = yesNoCard.getHeight();
		yesNoCard.setTranslationY(translateOffScreen == 0 ? -1000 : -translateOffScreen);
		// The card fades in and slides down over 500 ms while the top controls fade out;
		// setListener(null) drops any hide listener left by hideShareQuestion.
		yesNoCard.animate().alpha(1).translationY(0).setDuration(500).setListener(null).start();
		topControls.animate().alpha(0).setDuration(500).start();
	}

	final void hideShareQuestion()
	{
		final View yesNoCard = root.findViewById(R.id.yesNoCard);
		View topControls = root.findViewById(R.id.topControls);
		// The listener sets the card INVISIBLE once the fade ends, so it stops taking touches
		// instead of staying transparent.
		yesNoCard.animate().alpha(0).setDuration(500).setListener(new HideViewAnimatorListener(this, yesNoCard)).start();
		topControls.animate().alpha(1).setDuration(500).start();
	}

	@Callback
	private void onScreenOrientationChanged(int previousOrientation, int newOrientation)
	{
		// Jumps between 0 and 270 first snap the controls to an equal angle, so the animation
		// turns 90 degrees instead of 270. At 0 the controls rest at 90, and going to 270 the
		// target is -180, so they snap to -270 and animate to -180. Going back to 0 from -180,
		// they snap to 180 and animate to 90.
		if (previousOrientation == 0 && newOrientation == 270)
		{
			rotateViews(-270, false);
		}
		else if (previousOrientation == 270 && newOrientation == 0)
{			rotateViews(180, false);
}

		// The target is 90 minus the orientation: 0 gives 90, 90 gives 0, and 270 gives -180.
		rotateViews(90 - newOrientation, true);
	}

	private void rotateViews(int rotation, boolean animate)
	{
		for (View view : rotatableViews)
		{
			if (animate)
			{
				// Animates from the current rotation over 200 ms.
				ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", view.getRotation(), rotation);
				animator.setDuration(200);
				animator.start();
			}
			else
			{
				view.setRotation(rotation);
			}
		}
	}

	/**
	 * Same test as showPendingShare but without showing anything; an empty list gives false.
	 */
	private boolean hasPendingDevices(List<RemoteDevice> devices)
	{
		boolean result = false;
		for (RemoteDevice device : devices)
		{
			if (!settings.hasShareSetting(device.deviceId))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Sorts devices into pending, accepted and ignored by their share setting. The count shows "?"
	 * while any device is pending and the accepted count otherwise. With two accepted and one
	 * pending, it shows "?" and "Sharing with 2 people".
	 */
	final void refreshPeers()
	{
		List<RemoteDevice> devices = serviceConnection.getDevices();

		List<RemoteDevice> pending = com.google.common.collect.Lists.newArrayList();
		List<RemoteDevice> accepted = com.google.common.collect.Lists.newArrayList();
		List<RemoteDevice> ignored = com.google.common.collect.Lists.newArrayList();
		for (RemoteDevice device : devices)
		{
			if (!settings.hasShareSetting(device.deviceId))
			{
				pending.add(device);
			}
			else if (settings.getShareSetting(device.deviceId, false))
			{
				accepted.add(device);
			}
			else
			{
				ignored.add(device);
			}
		}
		if (pending.size() > 0)
		{
			peersCount.setText("?");
		}
		else
		{
			peersCount.setText(Integer.toString(accepted.size()));
		}
		TextView messageView = (TextView) root.findViewById(R.id.message);
		if (accepted.isEmpty())
		{
			messageView.setText("");
		}
		else if (accepted.size() == 1)
		{
			messageView.setText("Sharing with " + accepted.get(0).name);
		}
		else
		{
			messageView.setText(String.format("Sharing with %d people", accepted.size()));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		Point frameSize = new Point(right - left, bottom - top);
		Camera.Size previewSize = cameraController.getPreviewSize();
		if (previewSize != null)
		{
			// The preview size is passed height first because the preview is shown turned by 90
			// degrees, so a 1280x720 preview fills as 720x1280.
			Point innerFrame = ImageUtils.fillSize(
				previewSize.height,
				previewSize.width,
				frameSize.x,
				frameSize.y
			);

			// Centres the inner frame, and a frame wider than the view overflows evenly: an inner
			// width of 1200 in a 1080 view spans -60 to 1140.
			previewFrame.layout(
				(frameSize.x - innerFrame.x) / 2,
				(frameSize.y - innerFrame.y) / 2,
				(frameSize.x + innerFrame.x) / 2,
				(frameSize.y + innerFrame.y) / 2
	);
			// Positioned relative to previewFrame, so the surface fills it from its top-left
			// corner.
			cameraPreview.layout(0, 0, innerFrame.x, innerFrame.y);
		}
	}

	void setSplashVisible(boolean splashVisible)
	{
		// The splash and the preview frame are always shown one at a time.
		splashScreen.setVisibility(splashVisible ? VISIBLE : INVISIBLE);
		previewFrame.setVisibility(splashVisible ? INVISIBLE : VISIBLE);
	}

	/**
	 * Briefly flashes the shutter overlay.
	 */
	public void flashShutter()
	{
		shutterView.setVisibility(View.VISIBLE);
		shutterView.setAlpha(0.5f);
		shutterView.animate()
				.alpha(0)
				.setListener(new HideViewAnimatorListener(this, shutterView))
				.start();
	}

	public SurfaceView getPreview()
	{
		return cameraPreview;
	}

	public View getShutterButton()
	{
		return shutterButton;
	}

	public int getScreenOrientation()
	{
		// Orientation in degrees as the sensor last reported it, stored boxed as an Integer.
		return (Integer) orientationSensor.orientation.getValue();
	}
	public void pause()
	{
		// Undoes resume. Unbinding the camera service also releases the camera, and rotation goes
		// back to 0 for the next resume.
		orientationSensor.stop();
		cameraController.unbindCameraService();
		getContext().unregisterReceiver(newPictureReceiver);
		getContext().unbindService(serviceConnection);
		orientationSensor.orientation.changes.unregister(this, "onScreenOrientationChanged");
		cameraController.eventBus.unregister(this, "onCameraChanged");
		rotateViews(0, false);
	}

	public void resume()
	{
		Intent serviceIntent = new Intent(getContext(), BumbleService.class);
		getContext().bindService(serviceIntent, serviceConnection, 0);
		setSplashVisible(true);

		// Registered before startPreview so the event fired once the preview runs is not missed.
		cameraController.eventBus.register(this, "onCameraChanged");
		orientationSensor.orientation.changes.register(this, "onScreenOrientationChanged");
		orientationSensor.start();
		cameraController.bindCameraService();
		IntentFilter intentFilter = new IntentFilter("bumble.android.NEW_PICTURE");
		intentFilter.addAction("bumble.android.ACTION_NEW_DEVICE");
		intentFilter.addAction("bumble.android.ACTION_DEVICE_UNREACHABLE");
		intentFilter.addAction("bumble.android.ACTION_DEVICE_SEEN");
		getContext().registerReceiver(newPictureReceiver, intentFilter);
		cameraController.startPreview();

		updateFlipCamera();
		updateFlashButtons();
	}

	/**
	 * Field initializers run before the constructor body, so handler is set even though it is
	 * declared last.
	 */
	final private Handler handler             = new Handler();
}
