/*
 * Drives BumbleService under Robolectric while the test plays the nearby phone through Radio's
 * Bluetooth shadows; startService resets the radio and starts the service before each test, and
 * stopService destroys it after. The first test pings in two phones and imports a camera JPEG. It
 * checks that only the phone whose share setting is true gets a length-prefixed Action frame with
 * the picture fitted to its screen, and that the on-disk submit queue marks that send SENT. The
 * second test feeds frames in through send. It checks the stored file, the NEW_PICTURE broadcast
 * and the notification's running count, which restarts after the notification is dismissed and
 * stops when the notifications preference is false.
 */
package bumble.android.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.preference.PreferenceManager;
import android.provider.Settings;

import bumble.android.BumbleService;
import bumble.android.BumbleServiceConnection;
import bumble.android.ui.AppPreferences;
import bumble.android.ui.StreamActivity;
import bumble.message.Action;
import bumble.message.ActionType;
import bumble.message.DeviceInfo;
import bumble.message.Payload;
import bumble.message.Profile;
import bumble.message.SubmitRequest;
import bumble.message.SubmitRequestBuilder;
import bumble.message.SubmitStatus;

import com.google.protobuf.ByteString;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import common.android.messaging.proto.DataResponse;
import common.io2.FileStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Photos between this phone and a nearby one, over RFCOMM, from BumbleService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Radio.Adapter.class, Radio.Device.class})
public class DataSenderTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ServiceController<BumbleService> service;
  // A minute in the past; send adds 1000 ms before each picture, so the first sent picture is
  // stamped 59 s ago, the next 58 s ago, and so on.
  private long taken = System.currentTimeMillis() - 60_000;
  /** Picture ids of this test alone: ImageStore's static cache keeps other test classes' ids. */
  private final String ids = "ds" + System.nanoTime() + "-";

  // Identity and photographer name are set before the service is created, so the service can read
  // them when it starts.
  @Before
  public void startService() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "my-id");
    AppPreferences.getInstance(app).setPhotographerName("Me");
    // Must run before the service is built: reset clears Radio.services, so the RFCOMM services
    // the new service opens are recorded afterwards and Radio.connect can find them.
    Radio.reset();
    service = Robolectric.buildService(BumbleService.class, new Intent(app, BumbleService.class)
        .putExtra("bumble.android.EXTRA_WAKEUP", true)).create().startCommand(0, 1);
  }

  @After
  public void stopService() {
    // Each test builds its own service in startService, so the previous one is destroyed here.
    service.destroy();
  }

  @Test
  public void newPictureGoesToApprovedNearbyPhone() throws Exception {
    // Ann allows sharing and Bob refuses; only Ann should receive the picture.
    AppPreferences.getInstance(app).setShareSetting("ann-id", true);
    AppPreferences.getInstance(app).setShareSetting("bob-id", false);
    BluetoothDevice ann = ping("AA:00:00:00:00:01", "ann-id", "Ann");
    ping("BB:00:00:00:00:02", "bob-id", "Bob");
    BumbleServiceConnection connection = new BumbleServiceConnection();
    // Hands the service's binder straight to the connection, with no component name, instead of
    // binding through the system.
    connection.onServiceConnected(null, service.get().onBind(null));
    // Both pings must have reached the connection's device list before the picture is added; await
    // idles the main looper while it polls.
    Radio.await(() -> connection.getDevices().size() == 2);

    StoredImage picture = new ImageStore(app).importImage(cameraJpeg());
    connection.addAsset(picture);

    // Connections to any other address are skipped, so a dial to Bob or a leftover dial cannot be
    // taken for Ann's.
    BluetoothSocket socket = Radio.nextOutgoing(ann.getAddress());
    assertNotNull("nothing was sent to Ann", socket);
    InputStream in = Radio.written(socket);
    // The frame is a varint32 length followed by the Action bytes. The first byte is read here and
    // readRawVarint32 pulls any continuation bytes from the same stream; a 300-byte Action, for
    // example, is prefixed by 0xAC 0x02.
    byte[] frame = new byte[CodedInputStream.readRawVarint32(in.read(), in)];
    ByteStreams.readFully(in, frame);
    // Ann answers with a single zero byte, the same answer the app gives in send below.
    shadowOf(socket).getInputStreamFeeder().write(0);
    Action action = Action.parseFrom(frame);
    Profile sent = action.getPayload().getMetadata();
    assertEquals(ActionType.ACTION_NEW_PICTURE, action.getType());
    assertEquals(picture.getMetadata().getUserId(), sent.getUserId());
    assertEquals("Me", sent.getPhotographerName());
    assertFalse(sent.getLocal());
    // Fitted to Ann's 240x320 screen, the camera's EXIF kept but for its size and orientation.
    ExifInterface exif = new ExifInterface(
        new ByteArrayInputStream(action.getPayload().getData().toByteArray()));
    assertEquals("Acme", exif.getAttribute(ExifInterface.TAG_MAKE));
    // The 400x300 camera image turned upright by orientation 6 is 300x400; scaling it by 0.8 to
    // fit Ann's 240x320 screen gives exactly 240x320, and the rotation is then applied to the
    // pixels, so the orientation tag reads 0.
    assertEquals(240, exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0));
    assertEquals(320, exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0));
    assertEquals(0, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

    FileStore queue = new FileStore(app.getDir("submitQueue", 0));
    List<?> stored = queue.listPaths("");
    // Only Ann's send was queued.
    assertEquals(1, stored.size()); // Bob said no
    // request returns an empty builder while the queue is rewriting the file; its status is not
    // SENT, so the wait simply polls again.
    Radio.await(() -> request(queue, (String) stored.get(0)).getStatus() == SubmitStatus.SENT);
    assertEquals(ann.getAddress(), request(queue, (String) stored.get(0)).getPhysicalAddress());
  }

  @Test
  public void pictureFromNearbyPhoneIsStoredAnnouncedAndNotified() throws Exception {
    BluetoothDevice ann = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:00:00:00:00:01");
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // A frame over 100,000,000 bytes is refused unanswered; the next connection is served.
    BluetoothSocket tooBig = Radio.connect("SENDER", ann);
    CodedOutputStream frame = CodedOutputStream.newInstance(shadowOf(tooBig).getInputStreamFeeder());
    frame.writeUInt32NoTag(100_000_001);
    frame.flush();
    byte[] jpeg = cameraJpeg();
    assertEquals(0, send(ann, "p1", jpeg));
    Radio.await(() -> shadowOf(notifications).getNotification(123456) != null);
    // Nothing was written back on the refused connection.
    assertEquals(0, shadowOf(tooBig).getOutputStreamSink().available());
    // Stored under the sender's prefixed id, with the exact bytes sent and the sender's
    // photographer name.
    StoredImage p1 = new ImageStore(app).getImage(ids + "p1");
    assertArrayEquals(jpeg, Files.toByteArray(p1.getFile()));
    assertEquals("Ann", p1.getMetadata().getPhotographerName());
    assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(announced ->
        "bumble.android.NEW_PICTURE".equals(announced.getAction())
            && (ids + "p1").equals(announced.getStringExtra("bumble.android.EXTRA_PICTURE_ID"))));
    assertEquals("1 new photo", text(notifications));

    send(ann, "p2", jpeg);
    Radio.await(() -> "2 new photos".equals(text(notifications)));
    Notification shown = shadowOf(notifications).getNotification(123456);
    // Tapping the notification opens StreamActivity.
    shown.contentIntent.send();
    assertEquals(StreamActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // Dismissing it starts the service; that start intent is delivered with start id 2, after
    // which the count starts again from 1.
    shown.deleteIntent.send();
    service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    send(ann, "p3", jpeg);
    Radio.await(() -> "1 new photo".equals(text(notifications)));

    // commit rather than apply, so the preference is written before the next picture arrives.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("notifications", false).commit();
    send(ann, "p4", jpeg);
    // With notifications turned off, the notification is removed, yet the picture is still stored.
    Radio.await(() -> shadowOf(notifications).getNotification(123456) == null);
    assertTrue(new ImageStore(app).getImage(ids + "p4") != null);
  }

  /** The other phone sends a picture, framed as the app frames it; returns its answer. */
  private int send(BluetoothDevice from, String id, byte[] jpeg) throws Exception {
    // Every call advances taken by a second, so consecutive pictures never share a timestamp
    // second.
    byte[] action = Action.newBuilder().setType(ActionType.ACTION_NEW_PICTURE)
        .setPayload(Payload.newBuilder().setData(ByteString.copyFrom(jpeg)).setMetadata(Profile.newBuilder()
            .setUserId(ids + id).setMimeType("image/jpeg").setPhotographerName("Ann").setDeviceId("ann-id")
            .setTimestamp(taken += 1000))) // one a second: the file is named by the second
        .build().toByteArray();
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    CodedOutputStream out = CodedOutputStream.newInstance(frame);
    // Same framing the app uses: a varint32 length, then the Action bytes.
    out.writeUInt32NoTag(action.length);
    out.writeRawBytes(action);
    out.flush();
    BluetoothSocket socket = Radio.connect("SENDER", from);
    // Written from another thread, because the feeder pipe can block until the app reads.
    Radio.write(socket, frame.toByteArray());
    // The first byte the app writes back: 0 when the picture was accepted, as the tests expect.
    return Radio.written(socket).read();
  }

  private static String text(NotificationManager notifications) {
    Notification shown = shadowOf(notifications).getNotification(123456);
    // null when no notification is showing, so waits on the text can compare with equals safely.
    return shown == null ? null : shown.extras.getString(Notification.EXTRA_TEXT);
  }

  /** The other phone pings this one over the radio and gives its DeviceInfo. */
  private static BluetoothDevice ping(String address, String id, String name) throws Exception {
    BluetoothDevice phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    shadowOf(phone).setName(name + "'s phone");
    // Connects to the app's PING service and sends a delimited DataResponse wrapping this phone's
    // DeviceInfo, including its 240x320 screen.
    BluetoothSocket socket = Radio.connect("PING", phone);
    DeviceInfo info = DeviceInfo.newBuilder().setDeviceId(id).setDeviceName(name)
        .setScreenWidth(240).setScreenHeight(320).build();
    DataResponse.newBuilder().setPayload(ByteString.copyFrom(info.toByteArray())).build()
        .writeDelimitedTo(shadowOf(socket).getInputStreamFeeder());
    // Waits until the app has replied; the reply is parsed but not checked.
    DataResponse.parseFrom(Radio.written(socket));
    shadowOf(socket).getInputStreamFeeder().write(0);
    return phone;
  }

  private static SubmitRequestBuilder request(FileStore queue, String path) {
    try {
      return ((SubmitRequest) queue.readMessage(path, SubmitRequest.getDefaultInstance()))
          .toBuilder();
    } catch (IOException e) { // caught while the queue rewrites it
      // The queue file can be caught half-rewritten; an empty builder makes the caller simply poll
      // again.
      return SubmitRequest.newBuilder();
    }
  }

  /** A camera's JPEG: 400x300, its EXIF saying turn it upright by 90 degrees. */
  private byte[] cameraJpeg() throws Exception {
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        .compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
    // ExifInterface can save attributes only to a file, so the compressed bitmap goes through the
    // cache directory.
    File file = new File(app.getCacheDir(), "camera.jpg");
    Files.write(jpeg.toByteArray(), file);
    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
    exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "400");
    exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "300");
    exif.saveAttributes();
    return Files.toByteArray(file);
  }
}
