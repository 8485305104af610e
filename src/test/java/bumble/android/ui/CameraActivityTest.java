/*
 * Runs the camera screen against a real BumbleService, with a camera shadow that hands back a
 * fixed JPEG. The tests follow a capture from the shutter to the stored file, the broadcast and
 * the queued send, and they check the flash and flip controls, the share-question card, the count
 * of phones being shared with, and the Bluetooth prompts. setUp registers a back and a front
 * camera, makes the JPEG, and turns Bluetooth on and discoverable. Each test then starts the
 * service and activity with startActivity, opens the preview with cameraReady, and brings peers in
 * through bobPings. That helper writes a ping into a Radio socket and waits for new-device
 * broadcasts. The main looper is idled by hand so posted UI work runs before each assertion.
 */
package bumble.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bumble.android.BumbleService;
import bumble.android.R;
import bumble.android.data.Radio;
import bumble.message.DeviceInfo;
import bumble.message.Image;
import bumble.message.SubmitRequest;
import bumble.message.SubmitRequestBuilder;

import com.google.protobuf.ByteString;

import common.android.messaging.proto.DataResponse;
import common.android.messaging.proto.PingMessageBuilder;
import common.android.messaging.proto.PingResponseBuilder;

import common.io2.FileStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

/** The camera screen, its controls, the share question, Bluetooth on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraActivityTest.JpegCamera.class, Radio.Adapter.class, Radio.Device.class})
public class CameraActivityTest {
  /** Robolectric's camera, handing the app a real JPEG when it takes a picture. */
  @Implements(Camera.class)
  public static class JpegCamera extends ShadowCamera {
    /**
     * Set in setUp; every picture taken hands out these same bytes.
     */
    static byte[] jpeg;
    /**
     * The real Camera, handed back to the picture callback as the platform would.
     */
    @RealObject Camera real;

    /**
     * Calls the shutter callback and then the JPEG callback at once, on the caller's thread; the
     * raw callback is never called, and the shutter and picture callbacks must not be null.
     */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
        Camera.PictureCallback picture) {
      shutter.onShutter();
      picture.onPictureTaken(jpeg, real);
    }
  }

  // Bluetooth addresses of the three peer phones, differing in the last byte so each one maps to
  // its own remote device.
  static final String BOB = "00:00:00:00:00:0B", CAROL = "00:00:00:00:00:0C",
      DAN = "00:00:00:00:00:0D";
  final Application app = RuntimeEnvironment.getApplication();
  // Set afresh in every setUp from the value Radio.reset returns.
  BluetoothAdapter adapter;
  // Set by startActivity so a test can reach the running service.
  BumbleService service;

  @Before
  public void setUp() {
    // A known Android id and photographer name, so the stored picture's metadata can be checked.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-id");
    AppPreferences.getInstance(app).setPhotographerName("Ann");
    // Camera 0 faces back and camera 1 faces front; the flip test checks against these ids.
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, back);
    Camera.CameraInfo front = new Camera.CameraInfo();
    front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    ShadowCamera.addCameraInfo(1, front);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A 64x48 JPEG; the capture test compares the stored file with these bytes, byte for byte.
    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        .compress(Bitmap.CompressFormat.JPEG, 90, out);
    JpegCamera.jpeg = out.toByteArray();
    adapter = Radio.reset();
    // On and discoverable, so the activity starts without prompting unless a test turns Bluetooth
    // off first.
    bluetooth(BluetoothAdapter.STATE_ON, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
  }

  void bluetooth(int state, int scanMode) {
    shadowOf(adapter).setState(state);
    shadowOf(adapter).setScanMode(scanMode);
  }

  // Encodes a DeviceInfo with the given id and name as the payload bytes a ping carries.
  static ByteString info(String id, String name) {
    return ByteString.copyFrom(DeviceInfo.newBuilder().setDeviceId(id).setDeviceName(name)
        .setScreenWidth(720).setScreenHeight(1280).build().toByteArray());
  }

  /** Bob's phone pings this one, telling of itself and of the phones it has seen. */
  void bobPings(int newDevices, PingResponseBuilder... phones) throws Exception {
    // The ping carries the sender's own info, and each phone it has seen is added as an item.
    PingMessageBuilder ping = DataResponse.newBuilder().setPayload(info("bob-id", "Bob"));
    for (PingResponseBuilder phone : phones) {
      ping.addItems(phone);
    }
    BluetoothDevice bob = adapter.getRemoteDevice(BOB);
    shadowOf(bob).setName("Bob's phone");
    // Radio hands back an incoming PING connection from BOB. The ping is written delimited into
    // what the app reads, and reading the app's reply waits for it to answer before the input is
    // closed.
    BluetoothSocket socket = Radio.connect("PING", bob);
    ping.build().writeDelimitedTo(shadowOf(socket).getInputStreamFeeder());
    DataResponse.parseFrom(shadowOf(socket).getOutputStreamSink());
    shadowOf(socket).getInputStreamFeeder().close();
    // Waits up to 1000 x 10 ms for the total count of new-device broadcasts to reach the argument.
    // The count is cumulative across calls: the card test passes 2 after BOB reports CAROL, and
    // then 3 when DAN appears.
    for (int i = 0; i < 1000 && newDevices() < newDevices; i++) {
      Thread.sleep(10);
      idle();
    }
    idle(); // the last broadcast may have come after the last idle
  }

  // Counts every ACTION_NEW_DEVICE broadcast sent since the test began, so the number only grows.
  long newDevices() {
    return shadowOf(app).getBroadcastIntents().stream()
        .filter(i -> "bumble.android.ACTION_NEW_DEVICE".equals(i.getAction())).count();
  }

  // Runs only tasks already due on the main looper; delayed UI changes need idleFor.
  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the service as the activities do, then the camera screen bound to it. */
  ActivityController<CameraActivity> startActivity() {
    // The service is started with the wakeup extra before it is bound.
    service = Robolectric.buildService(BumbleService.class,
        new Intent(app, BumbleService.class).putExtra("bumble.android.EXTRA_WAKEUP", true))
        .create().startCommand(0, 1).get();
    // Registered before the activity is built, so the activity's bindService gets this service's
    // binder.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, BumbleService.class), service.onBind(null));
    return Robolectric.buildActivity(CameraActivity.class).setup();
  }

  CameraView startCamera() throws Exception {
    CameraActivity activity = startActivity().get();
    // The CameraView is the first child of the activity's content view.
    CameraView view = (CameraView)
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    cameraReady(view);
    return view;
  }

  /** Android creates the preview surface; the preview thread then opens the camera. */
  static void cameraReady(CameraView view) throws Exception {
    // Fakes surface creation by calling each registered holder callback by hand.
    SurfaceView preview = view.getPreview();
    for (SurfaceHolder.Callback callback :
        shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(preview.getHolder());
    }
    // Polls up to 1000 x 10 ms, taking a null previewThread to mean the camera is open.
    for (int i = 0; i < 1000 && view.cameraController.previewThread != null; i++) {
      Thread.sleep(10);
    }
    // Delivers what the preview thread posted to the main thread.
    idle();
  }

  @Test
  public void shutterFocusesTakesAndStoresThePictureAndTellsTheService() throws Exception {
    // bob-id is approved ahead of time, so once the picture is taken the service queues a request
    // for BOB.
    AppPreferences.getInstance(app).setShareSetting("bob-id", true);
    CameraView view = startCamera();
    // One new-device broadcast, for BOB; it also hides the splash screen.
    bobPings(1);
    assertEquals(View.INVISIBLE, view.findViewById(R.id.splashScreen).getVisibility());
    Camera camera = view.cameraController.camera;
    assertTrue(shadowOf(camera).isPreviewing());

    // A click first asks for autofocus; the picture is taken only when the focus callback is
    // invoked.
    view.getShutterButton().performClick();
    assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    shadowOf(camera).invokeAutoFocusCallback(true, camera);
    // The shutter overlay stays shown during capture and hides after a timed delay.
    assertEquals(View.VISIBLE, view.shutterView.getVisibility());
    idle();

    // Pictures go to Pictures/Bumble; meta/<id> holds an Image message whose path is relative to
    // that folder.
    File bumble = new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bumble");
    String[] ids = new File(bumble, "meta").list();
    assertEquals(1, ids.length);
    Image meta = (Image) new FileStore(bumble).readMessage("meta/" + ids[0],
        Image.getDefaultInstance());
    assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(new File(bumble, meta.getPath()).toPath()));
    assertEquals("Ann", meta.getMetadata().getPhotographerName());
    // Exactly one NEW_PICTURE broadcast, carrying the new picture's id.
    List<Intent> news = shadowOf(app).getBroadcastIntents().stream()
        .filter(i -> "bumble.android.NEW_PICTURE".equals(i.getAction()))
        .collect(Collectors.toList());
    assertEquals(1, news.size());
    assertEquals(ids[0], news.get(0).getStringExtra("bumble.android.EXTRA_PICTURE_ID"));
    assertEquals(View.VISIBLE, view.lastThumbnail.getVisibility());
    assertNotNull(view.lastThumbnail.getDrawable());
    // Advancing the clock one second runs the delayed hide, which a plain idle would not.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.INVISIBLE, view.shutterView.getVisibility());
    // Offered to Bob, who is nearby and approved: a request for his phone is queued.
    FileStore queue = new FileStore(app.getDir("submitQueue", 0));
    // The send queue's directory holds one request, for BOB's address and this picture.
    List<String> requests = queue.listPaths("");
    assertEquals(1, requests.size());
    SubmitRequestBuilder request = ((SubmitRequest) queue.readMessage(requests.get(0),
        SubmitRequest.getDefaultInstance())).toBuilder();
    assertEquals(BOB, request.getPhysicalAddress());
    assertEquals(ids[0], request.getImageId());
  }

  @Test
  public void flashCyclesAndFlipSwapsToTheFrontCameraThatHasNoFlash() throws Exception {
    // Removes the flash mode values from the front camera's parameters, so it reports no flash.
    Camera front = Camera.open(1);
    front.getParameters().remove("flash-mode-values");
    front.release();
    CameraView view = startCamera();
    Camera back = view.cameraController.camera;
    // Starting from auto, each click on the one visible button moves to the next mode, auto, on,
    // off, auto, and the preference and the camera parameter agree at each step. After four clicks
    // the mode is on.
    String[] modes = {"auto", "on", "off", "auto"};
    int[] buttons = {R.id.flashAuto, R.id.flashOn, R.id.flashOff, R.id.flashAuto};
    for (int i = 0; i < modes.length; i++) {
      assertEquals(modes[i], AppPreferences.getInstance(app).getFlashMode());
      assertEquals(modes[i], back.getParameters().getFlashMode());
      assertEquals(List.of(buttons[i]), visibleFlashButtons(view));
      view.findViewById(buttons[i]).performClick();
    }

    // Flipping releases the back camera, opens camera 1 and turns the flip button 180 degrees
    // about Y.
    view.findViewById(R.id.flipCamera).performClick();
    cameraReady(view);
    assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    assertTrue(shadowOf(back).isReleased());
    assertFalse(AppPreferences.getInstance(app).isUseBackCamera());
    // The front camera has no flash modes, so no flash button is shown.
    assertEquals(List.of(), visibleFlashButtons(view));
    assertEquals(180f, view.flipCameraButton.getRotationY(), 0f);

    view.findViewById(R.id.flipCamera).performClick();
    cameraReady(view);
    assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    assertTrue(AppPreferences.getInstance(app).isUseBackCamera());
    // Back on camera 0, the saved mode is on after the four clicks above, so only flashOn is
    // shown.
    assertEquals(List.of(R.id.flashOn), visibleFlashButtons(view));
    assertEquals(0f, view.flipCameraButton.getRotationY(), 0f);
  }

  // Lists which of the three flash buttons are visible, in a fixed order.
  static List<Integer> visibleFlashButtons(CameraView view) {
    return java.util.stream.Stream.of(R.id.flashAuto, R.id.flashOn, R.id.flashOff)
        .filter(id -> view.findViewById(id).getVisibility() == View.VISIBLE)
        .collect(Collectors.toList());
  }

  @Test
  public void eachUndecidedNearbyDeviceIsAskedUntilTheCardHides() throws Exception {
    // Before any peer the card is hidden and the count reads 0.
    CameraView view = startCamera();
    View card = view.findViewById(R.id.yesNoCard);
    TextView question = view.findViewById(R.id.questionText);
    TextView count = view.findViewById(R.id.peersCount);
    TextView message = view.findViewById(R.id.message);
    assertEquals(View.INVISIBLE, card.getVisibility());
    assertEquals("0", count.getText().toString());

    // BOB pings and reports CAROL, two new devices in all. Both are undecided, so the card shows
    // and the count reads a question mark.
    bobPings(2, PeersActivityTest.seen(CAROL, "carol-id", "Carol", System.currentTimeMillis()));
    assertEquals(View.VISIBLE, card.getVisibility());
    assertEquals("?", count.getText().toString());
    // Bob and Carol are undecided: one is asked, then the other.
    String first = question.getText().toString().startsWith("Share with Bob?") ? "Bob" : "Carol";
    String second = first.equals("Bob") ? "Carol" : "Bob";
    assertEquals("Share with " + first + "?", question.getText().toString());
    // Yes stores true under that phone's id, moves the card on to the other phone and names the
    // first phone in the message.
    view.findViewById(R.id.yes).performClick();
    assertTrue(AppPreferences.getInstance(app).getShareSetting(first.toLowerCase() + "-id", null));
    assertEquals("Share with " + second + "?", question.getText().toString());
    assertEquals("?", count.getText().toString());
    assertEquals("Sharing with " + first, message.getText().toString());

    // No stores false. With no one left undecided, the count reads 1, the one approved phone.
    view.findViewById(R.id.no).performClick();
    assertFalse(AppPreferences.getInstance(app).getShareSetting(
        second.toLowerCase() + "-id", null));
    assertEquals("1", count.getText().toString());
    assertEquals("Sharing with " + first, message.getText().toString());
    // The card hides only after a delay, so the clock is advanced one second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.INVISIBLE, card.getVisibility());

    // Dan comes near after the card has hidden: he is asked, and the card stays to be answered.
    bobPings(3, PeersActivityTest.seen(DAN, "dan-id", "Dan", System.currentTimeMillis()));
    // DAN is asked while the card was hidden; the card is still shown a second later because the
    // question waits for an answer.
    assertEquals("Share with Dan?", question.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, card.getVisibility());
    view.findViewById(R.id.yes).performClick();
    assertTrue(AppPreferences.getInstance(app).getShareSetting("dan-id", null));
    // Approving DAN raises the count to 2.
    assertEquals("2", count.getText().toString());
  }

  @Test
  public void aSharedWithPhoneThatLeavesDropsOutOfTheCount() throws Exception {
    // Both peers are approved before the service starts.
    AppPreferences.getInstance(app).setShareSetting("bob-id", true);
    AppPreferences.getInstance(app).setShareSetting("dan-id", true);
    CameraView view = startCamera();
    TextView count = view.findViewById(R.id.peersCount);
    TextView message = view.findViewById(R.id.message);
    // Bob last saw Dan 11 minutes ago: the app re-pings Dan at once.
    bobPings(2, PeersActivityTest.seen(DAN, "dan-id", "Dan",
        System.currentTimeMillis() - 11 * 60_000));
    // Radio returns the connection the app opened to DAN; until it fails, DAN still counts.
    BluetoothSocket dan = Radio.nextOutgoing(DAN);
    assertEquals("2", count.getText().toString());
    assertEquals("Sharing with 2 people", message.getText().toString());

    shadowOf(dan).getInputStreamFeeder().close();  // Dan's phone does not answer: he expires
    // Waits until the count drops to 1; the message then names the one remaining phone.
    Radio.await(() -> "1".contentEquals(count.getText()));
    assertEquals("Sharing with Bob", message.getText().toString());
  }

  @Test
  public void cameraAsksOnceToEnableBluetoothThenRequestsDiscoverability() throws Exception {
    // Bluetooth is off and not discoverable before the activity starts, so it asks to enable it.
    bluetooth(BluetoothAdapter.STATE_OFF, BluetoothAdapter.SCAN_MODE_NONE);
    ActivityController<CameraActivity> camera = startActivity();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Enable Bluetooth?", shadowOf(dialog).getTitle().toString());
    // The positive button enables the adapter.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(adapter.isEnabled());
    // The activity goes on to the discoverable request only after it receives the state-changed
    // broadcast, which is sent here by hand.
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
    idle();
    Intent discoverable = shadowOf(camera.get()).getNextStartedActivity();
    assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.getAction());
    // The duration extra must be 0; a missing extra would read as -1 and fail.
    assertEquals(0, discoverable.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, -1));

    // Turned off again: a resume of the same activity does not ask again.
    bluetooth(BluetoothAdapter.STATE_OFF, BluetoothAdapter.SCAN_MODE_NONE);
    // The latest dialog is still the first one, so the resume shows no new one.
    camera.pause().resume();
    assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
  }
}
