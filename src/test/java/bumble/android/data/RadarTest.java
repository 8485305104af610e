/*
 * Checks how Radar merges its Bluetooth and cloud sources, reaching each source through Radar's
 * private fields by reflection. Radar reports discovering while either source does, and it keys
 * its known devices by deviceId. A merged device takes its address and screen size from the
 * Bluetooth ping and its last-seen time from whichever source saw it later. Bluetooth results are
 * injected by invoking BtRadar's private onPingResult, and cloud results by building the
 * package-private DiscoveryCallback and passing it a DiscoverResponse. The short sleeps keep the
 * two sources' timestamps apart.
 */
package bumble.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;

import bumble.android.data.cloud.CloudDevice;
import bumble.android.data.cloud.CloudRadar;
import bumble.assets.proto.DeviceRecord;
import bumble.assets.proto.DiscoverResponse;
import bumble.message.DeviceInfo;

import com.google.protobuf.ByteString;

import common.android.bluetooth.BtRadar;
import common.android.bluetooth.DiscoveredDevice;
import common.android.messaging.proto.DataResponse;
import common.codec.ResultCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {
  /**
   * Looks the field up only on the owner's own class, not its superclasses.
   */
  static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  /**
   * Keyed by deviceId; if two known devices shared an id, the later one would replace the earlier
   * in this map.
   */
  static Map<String, Radar.RemoteDevice> known(Radar radar) {
    Map<String, Radar.RemoteDevice> known = new HashMap<>();
    for (Object device : radar.getKnownDevices()) {
      known.put(((Radar.RemoteDevice) device).deviceId, (Radar.RemoteDevice) device);
    }
    return known;
  }

  @Test
  public void mergesBothSourcesByDeviceIdAndDiscoversWhileEitherDoes() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-id");
    // Bluetooth must be on before Radar is built and starts scanning.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    Radar radar = new Radar(app);
    radar.startScanning();
    BtRadar bt = (BtRadar) field(radar, "bluetoothScanner");
    CloudRadar cloud = (CloudRadar) field(radar, "cloudRadar");

    // Overlapping discovery: Bluetooth stops while the cloud is still discovering, so Radar stays
    // true until the cloud stops too.
    bt.discoveryState.setValue(true);
    cloud.discovering.setValue(true);
    bt.discoveryState.setValue(false);
    assertTrue((Boolean) radar.discovering.getValue());
    cloud.discovering.setValue(false);
    assertFalse((Boolean) radar.discovering.getValue());

    // Bob answers a Bluetooth ping; then the cloud reports Bob under another name, and Cara.
    Method pinged = BtRadar.class.getDeclaredMethod("onPingResult",
        String.class, String.class, DataResponse.class);
    pinged.setAccessible(true);
    DataResponse bobAnswer = DataResponse.newBuilder()
        .setPayload(ByteString.copyFrom(DeviceInfo.newBuilder().setDeviceId("bob-id").setDeviceName("Bob")
            .setScreenWidth(720).setScreenHeight(1280).build().toByteArray())).build();
    pinged.invoke(bt, "00:00:00:00:00:0B", "Bob's phone", bobAnswer);
    // Ensures the cloud's last-seen time for Bob is strictly later than the Bluetooth one.
    Thread.sleep(5);
    Constructor<?> found = Class.forName("bumble.android.data.cloud.DiscoveryCallback")
        .getDeclaredConstructor(CloudRadar.class);
    found.setAccessible(true);
    ((ResultCallback) found.newInstance(cloud)).onResult(DiscoverResponse.newBuilder()
        .addDevices(DeviceRecord.newBuilder().setDeviceId("bob-id").setDeviceName("Bobby").build())
        .addDevices(DeviceRecord.newBuilder().setDeviceId("cara-id").setDeviceName("Cara").build())
        .build());

    Map<String, Radar.RemoteDevice> known = known(radar);
    // Bob from both sources counts once, giving two devices rather than three.
    assertEquals(2, known.size());
    Radar.RemoteDevice bob = known.get("bob-id");
    assertEquals("00:00:00:00:00:0B", bob.address);
    assertEquals(720, bob.screenWidth);
    assertEquals(1280, bob.screenHeight);
    // Bob is the only Bluetooth device, so he is at index 0.
    long btSeen = ((DiscoveredDevice) bt.getDevices().get(0)).getLastSeen();
    long cloudSeen = 0;  // the cloud's is the later one
    for (Object device : cloud.getDevices()) {
      if (((CloudDevice) device).deviceId.equals("bob-id")) {
        cloudSeen = ((CloudDevice) device).getLastSeen();
      }
    }
    assertTrue(cloudSeen > btSeen);
    assertEquals(cloudSeen, bob.getLastSeen());
    // Cara was seen only by the cloud: no address, and -1 for the unknown screen width.
    assertNull(known.get("cara-id").address);
    assertEquals(-1, known.get("cara-id").screenWidth);

    Thread.sleep(5);
    pinged.invoke(bt, "00:00:00:00:00:0B", "Bob's phone", bobAnswer);  // now Bluetooth is later
    assertEquals(((DiscoveredDevice) bt.getDevices().get(0)).getLastSeen(),
        known(radar).get("bob-id").getLastSeen());
    // Stops both sources started by startScanning.
    radar.stopScanning();
  }
}
