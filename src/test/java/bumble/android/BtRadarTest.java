/*
 * Drives BumbleService's Bluetooth radar under Robolectric with the Radio shadows in place of the
 * adapter and remote devices. Each test starts the service with the wakeup extra, plays discovery
 * as system broadcasts, and plays the other phones on the sockets the app opens: the app's ping is
 * read from the socket's output sink, and replies are written length-delimited into its input
 * feeder. Results are checked through the broadcasts the app sends, polled by sent, and through
 * service.nearbyDevices. Each test ends by destroying the service.
 */
package bumble.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import bumble.android.data.Radar;
import bumble.android.data.Radio;
import bumble.android.ui.AppPreferences;
import bumble.message.DeviceInfo;

import com.google.protobuf.ByteString;

import common.android.messaging.proto.DataRequest;
import common.android.messaging.proto.DataResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** BumbleService's Bluetooth radar; the test plays the other phones over RFCOMM. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Radio.Adapter.class, Radio.Device.class})
public class BtRadarTest {
  // Hardware addresses of the played phones; only the last byte differs, and tests compare them
  // with the addresses the app dials and reports.
  static final String BOB = "00:00:00:00:00:0B", CAROL = "00:00:00:00:00:0C",
      DAN = "00:00:00:00:00:0D", EVE = "00:00:00:00:00:0E";
  final Application app = RuntimeEnvironment.getApplication();
  BluetoothAdapter adapter;
  ServiceController<BumbleService> controller;
  BumbleService service;

  @Before
  public void startService() {
    // The adapter comes from Radio.reset before the service is built; the tests ask it for remote
    // devices and check its discovery state.
    adapter = Radio.reset();
    // The app's ping must carry this id and this name; the first test reads both back from the
    // decoded DeviceInfo.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-id");
    AppPreferences.getInstance(app).setPhotographerName("Ann");
    // Started with the wakeup extra, as the activities start it; the first test expects discovery
    // to be running right after.
    controller = Robolectric.buildService(BumbleService.class, new Intent(app, BumbleService.class)
        .putExtra("bumble.android.EXTRA_WAKEUP", true)).create().startCommand(0, 1);
    service = controller.get();
  }

  @After
  public void stopService() {
    // Destroys the service after each test, so the next test builds a fresh one.
    controller.destroy();
  }

  // A phone's payload: a serialized DeviceInfo with a fixed 720 by 1280 screen, of which the first
  // test checks the width.
  static ByteString info(String id, String name) {
    return ByteString.copyFrom(DeviceInfo.newBuilder().setDeviceId(id).setDeviceName(name)
        .setScreenWidth(720).setScreenHeight(1280).build().toByteArray());
  }

  /** Waits for the app to dial; returns the other phone's end. */
  static BluetoothSocket nextCall() throws InterruptedException {
    // A null here means the app dialed nobody, and the assertion fails with that message.
    BluetoothSocket call = Radio.nextOutgoing();
    assertNotNull("the app dialed no phone", call);
    return call;
  }

  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Broadcasts the app sent with this action, idling until there are at least n of them. */
  List<Intent> sent(String action, int n) throws InterruptedException {
    // Tries up to 101 rounds, idling the main looper each time and sleeping 50 ms between them, so
    // about five seconds at most; after the last round it returns what matched even if fewer than
    // n, leaving the caller's assertion to report the real count.
    for (int i = 0; ; i++) {
      idle();
      // Filters a copy of the recorded broadcasts rather than the live list, which may grow while
      // the stream runs.
      List<Intent> found = new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
          .filter(intent -> action.equals(intent.getAction())).collect(Collectors.toList());
      if (found.size() >= n || i == 100) return found;
      Thread.sleep(50);
    }
  }

  static Radar.RemoteDevice device(Intent intent) {
    return intent.getParcelableExtra("bumble.android.EXTRA_DEVICE_INFO");
  }

  /** Plays the radio: a discovery that finds these phones. */
  void discover(BluetoothDevice... phones) {
    // Sends the broadcasts in the order a real scan gives them: started, one found per phone,
    // finished; idle then delivers them to the app's receivers.
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
    for (BluetoothDevice phone : phones) {
      app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
          .putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
    }
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    idle();
  }

  BluetoothDevice phone(String address, String name) {
    BluetoothDevice phone = adapter.getRemoteDevice(address);
    shadowOf(phone).setName(name);
    return phone;
  }

  @Test
  public void discoveryPingsFoundPhonesAndAnswersTheirPings() throws Exception {
    assertTrue("scan started", adapter.isDiscovering());
    discover(phone(BOB, "Bob's phone"));
    assertEquals(1, sent("bumble.android.ACTION_DISCOVERY_STARTED", 1).size());

    // Bob's phone: reads the app's ping, answers with its DeviceInfo.
    BluetoothSocket call = nextCall();
    assertEquals(BOB, call.getRemoteDevice().getAddress());
    // The app's ping is parsed from all bytes it wrote to the socket; the answer goes back
    // length-delimited through the socket's input feeder.
    DataResponse ping = DataResponse.parseFrom(shadowOf(call).getOutputStreamSink());
    DeviceInfo me = DeviceInfo.parseFrom(ping.getPayload().toByteArray());
    assertEquals("me-id", me.getDeviceId());
    assertEquals("Ann", me.getDeviceName());
    DataResponse.newBuilder().setPayload(info("bob-id", "Bob"))
        .build().writeDelimitedTo(shadowOf(call).getInputStreamFeeder());

    // The answer's payload becomes a NEW_DEVICE broadcast whose record takes id, name and screen
    // size from the DeviceInfo and the address from the socket.
    Radar.RemoteDevice found = device(sent("bumble.android.ACTION_NEW_DEVICE", 1).get(0));
    assertEquals("bob-id", found.deviceId);
    assertEquals("Bob", found.name);
    assertEquals(BOB, found.address);
    assertEquals(720, found.screenWidth);
    assertEquals(1, sent("bumble.android.ACTION_DISCOVERY_FINISHED", 1).size());

    // Eve's phone pings the app: the answer holds the app's payload and the phones it knows.
    BluetoothSocket incoming = Radio.connect("PING", phone(EVE, "Eve's phone"));
    DataResponse.newBuilder().setPayload(info("eve-id", "Eve"))
        .build().writeDelimitedTo(shadowOf(incoming).getInputStreamFeeder());
    DataResponse answer = DataResponse.parseFrom(shadowOf(incoming).getOutputStreamSink());
    assertEquals("me-id", DeviceInfo.parseFrom(answer.getPayload().toByteArray()).getDeviceId());
    // The answer's item list holds the phones the app knows; its first entry is the one found by
    // the discovery above.
    assertEquals(BOB, ((DataRequest) answer.getItemsList().get(0)).getAddress());
    // Once the incoming stream is closed, the caller's payload must show up as the second
    // NEW_DEVICE broadcast.
    shadowOf(incoming).getInputStreamFeeder().close();
    assertEquals("eve-id", device(sent("bumble.android.ACTION_NEW_DEVICE", 2).get(1)).deviceId);
  }

  @Test
  public void stalePhonesExpireBadPayloadsAreDroppedAndANewNameIsSent() throws Exception {
    discover(phone(BOB, "Bob's phone"));
    // Bob has seen Carol 11 minutes ago, and Dan, whose payload does not parse.
    BluetoothSocket call = nextCall();
    // Drains the app's ping; its content is already checked by the first test.
    DataResponse.parseFrom(shadowOf(call).getOutputStreamSink());
    DataResponse.newBuilder().setPayload(info("bob-id", "Bob"))
        .addItems(DataRequest.newBuilder().setAddress(CAROL).setName("Carol's phone")
            .setTimestamp(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(11))
            .setPayload(info("carol-id", "Carol")))
        .addItems(DataRequest.newBuilder().setAddress(DAN).setName("Dan's phone")
            .setTimestamp(System.currentTimeMillis()).setPayload(ByteString.copyFrom(new byte[] {10, 50})))
        .build().writeDelimitedTo(shadowOf(call).getInputStreamFeeder());

    // Carol's re-ping is due at once; her phone does not answer, so she expires.
    call = nextCall();
    // The next dial goes to CAROL, not to DAN.
    assertEquals(CAROL, call.getRemoteDevice().getAddress());
    // Closing the feeder without a reply plays a phone that does not answer.
    shadowOf(call).getInputStreamFeeder().close();
    // Carol still appears in a DEVICE_SEEN broadcast, carrying the id from Bob's list.
    List<Intent> seen = sent("bumble.android.ACTION_DEVICE_SEEN", 1);
    assertEquals("carol-id", device(seen.get(0)).deviceId);
    // Exactly two NEW_DEVICE broadcasts, Bob then Carol: no record came from the payload that did
    // not parse.
    List<Intent> added = sent("bumble.android.ACTION_NEW_DEVICE", 2);
    assertEquals(2, added.size());
    assertEquals("bob-id", device(added.get(0)).deviceId);
    assertEquals("carol-id", device(added.get(1)).deviceId);
    // Only the first nearby device is checked, and it must be Bob's after Carol expired.
    assertEquals("bob-id", service.nearbyDevices().iterator().next().deviceId);

    // A new name is sent to every known phone at once.
    AppPreferences.getInstance(app).setPhotographerName("Annie");
    idle();
    // Bob answers with his own new name: his record is updated, he is not new again.
    for (int i = 0; i < 2; i++) {
      call = nextCall();
      DataResponse ping = DataResponse.parseFrom(shadowOf(call).getOutputStreamSink());
      // Every dial carries the new name.
      assertEquals("Annie", DeviceInfo.parseFrom(ping.getPayload().toByteArray()).getDeviceName());
      if (call.getRemoteDevice().getAddress().equals(BOB)) {
        DataResponse.newBuilder().setPayload(info("bob-id", "Robert"))
            .build().writeDelimitedTo(shadowOf(call).getInputStreamFeeder());
      } else {
        shadowOf(call).getInputStreamFeeder().close();
      }
    }
    // Waits up to about five seconds, in 50 ms steps, for Bob's record to take the new name.
    for (int i = 0; i < 100 && service.nearbyDevices().iterator().next().name.equals("Bob"); i++) {
      Thread.sleep(50);
    }
    assertEquals("Robert", service.nearbyDevices().iterator().next().name);
    // Asks for three NEW_DEVICE broadcasts but expects two: once sent's polling runs out it
    // returns the two, since the renamed Bob is not new again.
    assertEquals(2, sent("bumble.android.ACTION_NEW_DEVICE", 3).size());
  }
}
