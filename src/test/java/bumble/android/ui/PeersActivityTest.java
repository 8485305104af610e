/*
 * Tests PeersActivity against a real BumbleService. Downloaded pictures and share settings are
 * seeded first, then a ping result is injected into the service's Bluetooth radar by reflection.
 * The tests then check the list's sections and rows, the share buttons and switch, renaming, the
 * discovery spinner, opening a stream, the invite button and the options menu. Rows are read
 * through the list adapter and turned into strings by describe, so assertions compare plain string
 * lists. Work the service does off the main thread is waited for with await, which idles the main
 * looper between polls.
 */
package bumble.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import bumble.android.BumbleService;
import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.data.Radar;
import bumble.android.data.StoredImage;
import bumble.message.DeviceInfo;
import bumble.message.Payload;
import bumble.message.Profile;
import bumble.message.SubmitRequest;
import bumble.message.SubmitRequestBuilder;

import com.google.protobuf.ByteString;

import common.android.bluetooth.BluetoothResetter;
import common.android.bluetooth.BtRadar;
import common.android.messaging.proto.DataRequest;
import common.android.messaging.proto.DataResponse;
import common.android.messaging.proto.PingMessageBuilder;
import common.android.messaging.proto.PingResponseBuilder;
import common.io2.FileStore;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The people list, with the real BumbleService bound as on a device. */
@RunWith(RobolectricTestRunner.class)
public class PeersActivityTest {
  /**
   * One minute in milliseconds, used for picture ages and last-seen times.
   */
  private static final long MINUTE = 60_000;
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set on and discoverable in setUp, so the activity does not ask to enable Bluetooth.
   */
  private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  private BumbleService service;

  @Before
  public void setUp() {
    // A known Android id, and "Me" as the name on this phone's own row.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-id");
    AppPreferences.getInstance(app).setPhotographerName("Me");
    shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
  }

  /** Starts the real service and hands its binder to bindService, as Android does. */
  private void startService() {
    // Created but not started; its binder is registered before any activity binds.
    service = Robolectric.buildService(BumbleService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, BumbleService.class), service.onBind(null));
  }

  @Test
  public void peopleList() throws Exception {
    // This phone's own picture; after a phone is approved, the picture must be queued for that
    // phone's address.
    StoredImage mine = new ImageStore(app).importImage(jpeg());
    // Pictures downloaded an hour ago from bob-id and carol-id make those two friends even when
    // they are not nearby.
    picture("bob-id", "Bob", "bob-pic");
    picture("carol-id", "Carol", "carol-pic");
    // bob-id is approved, so its row reads sharing.
    AppPreferences.getInstance(app).setShareSetting("bob-id", true);
    startService();
    PeersActivity activity = Robolectric.buildActivity(PeersActivity.class).setup().get();
    idle();
    // Alice's phone answers a ping; it has seen Bob just now, Eve too, and Dave 10 minutes ago.
    long now = System.currentTimeMillis();
    // The answering phone reports three phones it has seen. Seen now counts as nearby and seen 10
    // minutes ago as away. Undecided nearby phones go under New, and the rest go under Friends.
    answerPing("AA:00:00:00:00:0A", "alice-id", "Alice",
        seen("BB:00:00:00:00:0B", "bob-id", "Bob", now),
        seen("EE:00:00:00:00:0E", "eve-id", "Eve", now),
        seen("DD:00:00:00:00:0D", "dave-id", "Dave", now - 10 * MINUTE));
    ListView list = activity.findViewById(R.id.peersList);
    // "Me:you" is this phone; CAROL's phone was never seen, so it is away.
    awaitRows(list, "New", "Alice?", "Eve?", "Friends",
        "Me:you", "Bob:sharing", "Carol:away", "Dave:away");

    // Accept stores true and decline stores false, and both phones then move into the friends
    // list.
    row(list, "Alice?").findViewById(R.id.emit).performClick();
    assertEquals(true, AppPreferences.getInstance(app).getShareSetting("alice-id", null));
    row(list, "Eve?").findViewById(R.id.dont_emit).performClick();
    assertEquals(false, AppPreferences.getInstance(app).getShareSetting("eve-id", null));
    // Accepting also queues the own picture for the accepted phone's address, which the next line
    // waits for.
    awaitRows(list, "Me:you", "Alice:sharing", "Bob:sharing", "Eve:nearby", "Carol:away",
        "Dave:away");
    // Accept sent Alice the recent photo.
    assertTrue(await(() -> queued("AA:00:00:00:00:0A", mine.getMetadata().getUserId())));

    // Switching sharing off stores false, and the row's status changes to nearby.
    View bob = row(list, "Bob:sharing");
    ((Switch) bob.findViewById(R.id.emit)).setChecked(false);
    assertEquals(false, AppPreferences.getInstance(app).getShareSetting("bob-id", null));
    assertEquals("nearby", ((TextView) bob.findViewById(R.id.statusMessage)).getText());

    View me = row(list, "Me:you");
    // Edit opens a dialog with an EditText; the positive button saves the name and updates the
    // row.
    me.findViewById(R.id.edit).performClick();
    AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(rename).getView()).setText("Me Too");
    rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("Me Too", AppPreferences.getInstance(app).getPhotographerName());
    assertEquals("Me Too", ((TextView) me.findViewById(R.id.name)).getText());

    // The spinner follows the service's discovery broadcasts.
    View spinner = activity.findViewById(R.id.progress);
    // The spinner shows on the discovery-started broadcast and hides on discovery-finished.
    app.sendBroadcast(new Intent("bumble.android.ACTION_DISCOVERY_STARTED"));
    idle();
    assertEquals(View.VISIBLE, spinner.getVisibility());
    app.sendBroadcast(new Intent("bumble.android.ACTION_DISCOVERY_FINISHED"));
    idle();
    assertEquals(View.INVISIBLE, spinner.getVisibility());

    // Tapping Bob opens his stream.
    int pos = rows(list).indexOf("Bob:nearby");
    list.performItemClick(row(list, "Bob:nearby"), pos, pos);
    Intent stream = shadowOf(activity).getNextStartedActivity();
    assertEquals(StreamActivity.class.getName(), stream.getComponent().getClassName());
    assertEquals("bob-id", stream.getStringExtra("bumble.android.StreamActivity.EXTRA_DEVICE_ID"));
    assertEquals("Bob", stream.getStringExtra("bumble.android.StreamActivity.PHOTOGRAPHER_NAME"));

    activity.findViewById(R.id.inviteButton).performClick();
    assertEquals(InviteFriendsActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void menu() throws Exception {
    startService();
    ActivityController<PeersActivity> controller =
        Robolectric.buildActivity(PeersActivity.class).setup();
    PeersActivity activity = controller.get();
    idle();
    select(activity, "Settings");
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // Discovery is cancelled first, so isDiscovering afterwards shows that Refresh started it.
    long before = BluetoothResetter.getLastResetTime();
    adapter.cancelDiscovery();
    select(activity, "Refresh");
    idle();
    // Bluetooth is reset (turned off; the radio turns it back on) and discovery starts.
    assertTrue(BluetoothResetter.getLastResetTime() > before);
    // The adapter stays off after the reset, because nothing here turns it back on.
    assertEquals(BluetoothAdapter.STATE_OFF, adapter.getState());
    assertTrue(adapter.isDiscovering());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());

    // With Bluetooth off, Refresh asks to enable it.
    ShadowAlertDialog.reset();
    // With the dialogs cleared, the latest dialog must come from this second Refresh; pause and
    // resume let the activity see that Bluetooth is off.
    controller.pause().resume();
    select(activity, "Refresh");
    assertEquals("Enable Bluetooth?",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  /** Opens the options menu as the platform builds it and taps the item with that title. */
  public static void select(PeersActivity activity, String title) {
    // A fresh menu is built on each call, and every item whose title matches is selected.
    android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    for (int i = 0; i < menu.size(); i++) {
      if (title.contentEquals(menu.getItem(i).getTitle())) {
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
      }
    }
  }

  // --- the other phones and the store ---

  private StoredImage picture(String deviceId, String name, String id) throws Exception {
    // The metadata is an hour old and names the given device id as the picture's source.
    Profile meta = Profile.newBuilder().setUserId(id).setMimeType("image/jpeg")
        .setTimestamp(System.currentTimeMillis() - 60 * MINUTE).setPhotographerName(name)
        .setDeviceId(deviceId).build();
    return new ImageStore(app).importFromDownload(
        Payload.newBuilder().setMetadata(meta).setData(ByteString.copyFrom(jpeg())).build());
  }

  private static byte[] jpeg() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
    return out.toByteArray();
  }

  private static ByteString info(String deviceId, String name) {
    return ByteString.copyFrom(DeviceInfo.newBuilder().setDeviceId(deviceId).setDeviceName(name)
        .setScreenWidth(480).setScreenHeight(800).build().toByteArray());
  }

  /**
   * One seen phone as an item of a ping answer: its address, name, last-seen time and DeviceInfo
   * payload.
   */
  static PingResponseBuilder seen(String address, String id, String name, long time) {
    return DataRequest.newBuilder().setAddress(address).setName(name).setTimestamp(time)
        .setPayload(info(id, name));
  }

  /** A phone's answer to this phone's ping, as BtRadar.pingDevice hands it on. */
  private void answerPing(String address, String deviceId, String name,
      PingResponseBuilder... seen) throws Exception {
    PingMessageBuilder answer = DataResponse.newBuilder().setPayload(info(deviceId, name));
    for (PingResponseBuilder item : seen) {
      answer.addItems(item);
    }
    // Follows service.radar, then Radar.bluetoothScanner, then BtRadar.onPingResult by reflection;
    // renaming any of them or changing the method's parameters breaks this helper.
    Field radarField = BumbleService.class.getDeclaredField("radar");
    radarField.setAccessible(true);
    Field scanner = Radar.class.getDeclaredField("bluetoothScanner");
    scanner.setAccessible(true);
    Method onPing = BtRadar.class.getDeclaredMethod(
        "onPingResult", String.class, String.class, DataResponse.class);
    onPing.setAccessible(true);
    onPing.invoke(scanner.get(radarField.get(service)), address, name, answer.build());
    idle();
  }

  /**
   * Scans every file in the queue directory for a request with this address and image id.
   */
  private boolean queued(String address, String imageId) throws Exception {
    FileStore store = new FileStore(app.getDir("submitQueue", 0));
    for (Object path : store.listPaths("")) {
      SubmitRequest stored =
          (SubmitRequest) store.readMessage((String) path, SubmitRequest.getDefaultInstance());
      // A null read is skipped rather than failing the scan.
      SubmitRequestBuilder request = stored == null ? null : stored.toBuilder();
      if (request != null && address.equals(request.getPhysicalAddress())
          && imageId.equals(request.getImageId())) {
        return true;
      }
    }
    return false;
  }

  // --- reading the list ---

  private static String describe(View row) {
    // A row with a status reads "name:status", an undecided row reads "name?", and any other row
    // gives its title, or null when it has none.
    TextView name = row.findViewById(R.id.name);
    TextView status = row.findViewById(R.id.statusMessage);
    TextView title = row.findViewById(R.id.title);
    if (status != null) {
      return name.getText() + ":" + status.getText();
    } else if (row.findViewById(R.id.dont_emit) != null) {
      return name.getText() + "?";
    }
    return title == null ? null : title.getText().toString();
  }

  /** One entry per list position: null for dividers and the "New" explanation. */
  private static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Passing a null convertView builds a fresh view for each position, separate from the views
      // on screen.
      rows.add(describe(list.getAdapter().getView(i, null, list)));
    }
    return rows;
  }

  private static View row(ListView list, String description) {
    // The description must be in the list; indexOf returns -1 for a missing one.
    return list.getAdapter().getView(rows(list).indexOf(description), null, list);
  }

  private static void awaitRows(ListView list, String... expected) throws Exception {
    List<String> want = java.util.Arrays.asList(expected);
    // Nulls are dropped, so dividers and the New explanation do not count.
    Callable<List<String>> shown = () -> {
      List<String> rows = rows(list);
      rows.removeIf(java.util.Objects::isNull);
      return rows;
    };
    // The final assertEquals reports the difference if the wait ran out.
    await(() -> shown.call().equals(want));
    assertEquals(want, shown.call());
  }

  private static boolean await(Callable<Boolean> condition) throws Exception {
    // Polls up to 400 x 25 ms, about 10 seconds, and returns the last evaluation, so a timeout
    // returns false instead of throwing.
    for (int i = 0; i < 400 && !condition.call(); i++) {
      Thread.sleep(25);
      idle();
    }
    return condition.call();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
