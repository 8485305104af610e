/*
 * Each test starts BumbleService with the wakeup extra and Bluetooth on, then drives it through
 * helpers: nearby invokes the radar scanner's private onPingResult as if a phone had answered,
 * photo writes a small JPEG into the service's camera directory with a chosen age, and closeWrite
 * hands the matching event to the service's observer. Notifications are read by id from the shadow
 * NotificationManager, and tap hands a notification's saved intent to onStartCommand with the next
 * start id. Results are checked through the preferences, the asset store's images and the request
 * files of the Bluetooth send queue.
 */
package bumble.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.FileObserver;
import android.os.Looper;
import android.provider.Settings;

import bumble.android.data.StoredImage;
import bumble.android.data.cloud.CloudSyncTest;
import bumble.android.ui.AppPreferences;
import bumble.message.DeviceInfo;
import bumble.message.Payload;
import bumble.message.Profile;
import bumble.message.SubmitRequest;
import bumble.message.SubmitRequestBuilder;

import com.google.protobuf.ByteString;

import common.android.bluetooth.BtRadar;
import common.android.messaging.proto.DataResponse;
import common.io2.FileStore;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The Android camera's "Bumble mode" and the nearby notification, from BumbleService's
 * start. Nearby phones come through BtRadar's ping callback, camera files through the service's
 * own FileObserver (Robolectric's FileObserver does not report CLOSE_WRITE, so the test delivers
 * it as the OS would), notification actions as the intents they carry.
 */
@RunWith(RobolectricTestRunner.class)
public class BumbleModeTest {
  /**
   * Notification ids the tests read: PROMPT carries the Bumble mode prompt and then its ongoing
   * notice, NEARBY the nearby-photographers notice.
   */
  private static final int PROMPT = 1234567;
  private static final int NEARBY = 12345678;
  private static final String BOB = "00:11:22:33:44:01";

  private final Application app = RuntimeEnvironment.getApplication();
  private final AppPreferences prefs = AppPreferences.getInstance(app);
  private ServiceController<BumbleService> controller;
  private BumbleService service;
  /**
   * Start id for the next onStartCommand; the service's first start takes 1 and each tap the next
   * one.
   */
  private int startId = 1;

  @Before
  public void startService() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me");
    // Bluetooth is reported on before the service is created.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    controller = Robolectric.buildService(BumbleService.class,
        new Intent(app, BumbleService.class).putExtra("bumble.android.EXTRA_WAKEUP", true));
    service = controller.create().startCommand(0, startId++).get();
    // mkdirs returns false if the directory already exists, so this also checks that the directory
    // starts out missing; photo writes into it.
    assertTrue(service.cameraDirectory.mkdirs());
    idle();
  }

  @After
  public void stopService() {
    controller.destroy();
  }

  @Test
  public void bumbleModeFromPromptToStop() throws Exception {
    // Bob is nearby and already shared with; of the two photos only the second is recent, the
    // first three minutes old.
    nearby("bob", "Bob", BOB);
    prefs.setShareSetting("bob", true);
    photo("IMG_0.jpg", 3 * 60_000);
    File first = photo("IMG_1.jpg", 0);
    closeWrite("IMG_1.jpg");

    Notification prompt = shown(PROMPT);
    assertEquals("Enable Bumble mode?", prompt.extras.getString(Notification.EXTRA_TITLE));
    Bitmap icon = ((BitmapDrawable) prompt.getLargeIcon().loadDrawable(app)).getBitmap();
    assertEquals(icon.getWidth(), icon.getHeight());  // the photo, cropped square

    // The prompt's first action turns Bumble mode on.
    tap(prompt.actions[0].actionIntent);
    assertTrue(prefs.isStreamAndroidCamera());
    String firstId = idOf(first);
    assertEquals(1, count());  // only the recent photo, in place
    // With Bob's share setting on, the recent photo is queued for his address under its image id.
    assertTrue(waitFor(BOB + " " + firstId));
    Notification ongoing = shown(PROMPT);
    assertEquals("Android camera is in Bumble mode",
        ongoing.extras.getString(Notification.EXTRA_TEXT));
    // The same notification id now shows a notice that cannot be swiped away.
    assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

    File second = photo("IMG_2.jpg", 0);
    closeWrite("IMG_2.jpg");
    String secondId = idOf(second);
    // In Bumble mode a new photo goes both to the cloud's new pictures and to the Bluetooth queue.
    assertTrue(CloudSyncTest.newPictures().contains(secondId));
    assertTrue(waitFor(BOB + " " + secondId));

    // The ongoing notice's first action turns the mode off and removes the notification.
    tap(ongoing.actions[0].actionIntent);
    assertFalse(prefs.isStreamAndroidCamera());
    assertNull(shown(PROMPT));
  }

  @Test
  public void promptNeedsNearbyDevicesAndIsMutedByDismissing() throws Exception {
    photo("IMG_1.jpg", 0);
    closeWrite("IMG_1.jpg");
    assertNull(shown(PROMPT));  // nobody nearby

    nearby("bob", "Bob", BOB);  // a phone arriving after a recent photo brings the prompt
    Notification prompt = shown(PROMPT);
    assertEquals("Enable Bumble mode?", prompt.extras.getString(Notification.EXTRA_TITLE));

    app.getSystemService(NotificationManager.class).cancel(PROMPT);  // swiped away
    // Dismissal is played in two steps: the notification is cancelled, then its delete intent is
    // handed to the service.
    tap(prompt.deleteIntent);
    // Muted for four hours from the tap: the check allows up to a minute between setting and
    // reading, so for example 4 h minus 30 s passes.
    long muted = service.ignoreShareUntil - System.currentTimeMillis();
    assertTrue(muted > 4 * 3600_000L - 60_000 && muted <= 4 * 3600_000L);
    photo("IMG_2.jpg", 0);
    closeWrite("IMG_2.jpg");
    // A new phone and a new photo inside the muted window bring no prompt.
    nearby("ann", "Ann", "00:11:22:33:44:02");
    assertNull(shown(PROMPT));

    prefs.setStreamAndroidCamera(true);
    photo("IMG_3.png", 0);
    closeWrite("IMG_3.png");
    assertEquals(0, count());  // not a .jpg: ignored
  }

  @Test
  public void nearbyNotificationAsksAndYesSendsRecentPhotos() throws Exception {
    prefs.setStreamAndroidCamera(true);
    // The asset store already holds a downloaded image stamped three minutes ago, with user id
    // old; it must not be sent to Bob later.
    service.assetStore.importFromDownload(Payload.newBuilder().setMetadata(Profile.newBuilder()
        .setUserId("old").setMimeType("image/jpeg").setTimestamp(System.currentTimeMillis()
            - 3 * 60_000)).setData(ByteString.copyFrom(new byte[] {(byte) 0xff, (byte) 0xd8})).build());
    nearby("bob", "Bob", BOB);
    File first = photo("IMG_1.jpg", 0);
    closeWrite("IMG_1.jpg");

    Notification nearby = shown(NEARBY);
    // Bob has no share setting yet, so he counts as new; one person gets the singular text with
    // his name and Yes/No actions.
    assertEquals("1 new nearby photographer.", nearby.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("Bob is nearby. Do you want to start sharing photos with that person now?",
        nearby.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    assertEquals("Yes", nearby.actions[0].title.toString());
    assertEquals("No", nearby.actions[1].title.toString());

    tap(nearby.actions[0].actionIntent);
    // Yes stores true for bob's share setting and removes the notice.
    assertTrue(prefs.getShareSetting("bob", false));
    assertNull(shown(NEARBY));
    assertTrue(waitFor(BOB + " " + idOf(first)));
    assertFalse(queued().contains(BOB + " old"));  // older than 2 minutes

    // The big text below names Ann before Carl, the reverse of the order they were reported.
    nearby("p1", "Carl", "00:11:22:33:44:03");  // the radar lists Carl first
    nearby("p2", "Ann", "00:11:22:33:44:02");
    photo("IMG_2.jpg", 0);
    closeWrite("IMG_2.jpg");
    nearby = shown(NEARBY);
    assertEquals("2 new nearby photographers.", nearby.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("2 new nearby photographers.\nAnn\nCarl",
        nearby.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    // With two new photographers the notice carries no actions.
    assertNull(nearby.actions);
  }

  @Test
  public void nearbyNotificationRules() throws Exception {
    prefs.setStreamAndroidCamera(true);
    nearby("bob", "Bob", BOB);
    // A name that is only a space is not counted: the text still says one photographer.
    nearby("nameless", " ", "00:11:22:33:44:09");
    photo("IMG_1.jpg", 0);
    closeWrite("IMG_1.jpg");
    Notification nearby = shown(NEARBY);
    assertEquals("1 new nearby photographer.", nearby.extras.getString(Notification.EXTRA_TEXT));

    tap(nearby.actions[1].actionIntent);  // No
    // The default passed is true, so this passing shows No stored false for bob.
    assertFalse(prefs.getShareSetting("bob", true));
    assertNull(shown(NEARBY));

    // Bob, refused, no longer counts as new; Ann alone gets the one-person text.
    nearby("ann", "Ann", "00:11:22:33:44:02");
    photo("IMG_2.jpg", 0);
    closeWrite("IMG_2.jpg");
    assertTrue(shown(NEARBY).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
        .startsWith("Ann is nearby."));
    prefs.setShareSetting("ann", true);  // decided elsewhere (people list)
    photo("IMG_3.jpg", 0);
    closeWrite("IMG_3.jpg");
    // With Ann's setting stored too, nobody is new, so a further photo shows no notice.
    assertNull(shown(NEARBY));
    // Nothing was queued for the refused Bob.
    assertTrue(queued().stream().noneMatch(q -> q.startsWith(BOB)));
  }

  // ---- the other phones, the camera, the notification shade

  /** A phone answering BtRadar's ping with its DeviceInfo payload. */
  private void nearby(String id, String name, String address) throws Exception {
    // bluetoothScanner is a private field of the radar object; onPingResult is private in BtRadar
    // and takes address, device name and the ping answer.
    Field scanner = service.radar.getClass().getDeclaredField("bluetoothScanner");
    scanner.setAccessible(true);
    Method onPingResult = BtRadar.class.getDeclaredMethod(
        "onPingResult", String.class, String.class, DataResponse.class);
    onPingResult.setAccessible(true);
    // The device name is the person's name plus 's phone, while the DeviceInfo inside the payload
    // carries the plain name.
    onPingResult.invoke(scanner.get(service.radar), address, name + "'s phone",
        DataResponse.newBuilder().setPayload(ByteString.copyFrom(DeviceInfo.newBuilder().setDeviceId(id)
            .setDeviceName(name).setScreenWidth(320).setScreenHeight(240).build()
            .toByteArray())).build());
    idle();
  }

  private File photo(String name, long ageMs) throws Exception {
    // A 64 by 48 bitmap in one colour, written as JPEG at quality 90, makes a non-square photo
    // that the prompt's icon must crop.
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF3366CC);
    File file = new File(service.cameraDirectory, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // Backdates the file by ageMs; the first test relies on a three-minute-old file being left out
    // of the import.
    assertTrue(file.setLastModified(System.currentTimeMillis() - ageMs));
    return file;
  }

  /** The camera app closes a file it wrote: the OS tells the service's own observer. */
  private void closeWrite(String name) throws Exception {
    Field observer = BumbleService.class.getDeclaredField("cameraObserver");
    observer.setAccessible(true);
    ((FileObserver) observer.get(service)).onEvent(FileObserver.CLOSE_WRITE, name);
    idle();
  }

  private Notification shown(int id) {
    // Null when no notification with that id is showing, which the tests treat as not shown.
    return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
  }

  private void tap(PendingIntent action) {
    // The saved intent goes straight to onStartCommand, the way a tapped service intent reaches
    // the service, with a fresh start id.
    service.onStartCommand(shadowOf(action).getSavedIntent(), 0, startId++);
    idle();
  }

  private String idOf(File file) {
    for (Object image : service.assetStore.listImages()) {
      if (((StoredImage) image).getFile().equals(file)) {
        // The image id is the metadata's user id, the same id the send queue and the cloud's new
        // pictures hold.
        return ((StoredImage) image).getMetadata().getUserId();
      }
    }
    // A file missing from the store fails the test here rather than returning null.
    throw new AssertionError(file + " not imported");
  }

  private int count() {
    int n = 0;
    for (Object image : service.assetStore.listImages()) {
      n++;
    }
    return n;
  }

  /** "address imageId" of each send queued for Bluetooth (SubmitQueue's files). */
  private List<String> queued() throws Exception {
    // Opens the submitQueue app directory directly and reads each request file.
    FileStore queue = new FileStore(app.getDir("submitQueue", 0));
    List<String> sends = new ArrayList<>();
    for (Object path : queue.listPaths("")) {
      SubmitRequest request =
          (SubmitRequest) queue.readMessage((String) path, SubmitRequest.getDefaultInstance());
      // A null request is skipped.
      if (request != null) {
        SubmitRequestBuilder fields = request.toBuilder();
        sends.add(fields.getPhysicalAddress() + " " + fields.getImageId());
      }
    }
    return sends;
  }

  /** The queue's worker may rewrite a request file while it is read: poll, bounded. */
  private boolean waitFor(String send) throws Exception {
    // Checks up to 50 times, 100 ms apart, so about five seconds, then checks once more for the
    // result.
    for (int i = 0; i < 50 && !queued().contains(send); i++) {
      Thread.sleep(100);
    }
    return queued().contains(send);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
