/*
 * Runs the app's cloud paths against the CloudStandIn server started before and stopped after each
 * test. Its recorded requests, presences, assets, photos and push tokens are read under a lock on
 * that object, because its own threads write them. Going online or offline is simulated by
 * setOnline, and GPS fixes by fix; both idle the main looper. Offline work is counted as files in
 * the app's pending-queue directories. The tests cover presence upload and gap filling, discovery
 * both ways, cloud device expiry, asset upload, and asset download driven by connectivity, service
 * start and push. waitFor polls each step for up to 20 s.
 */
package bumble.android.data.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import bumble.android.BumbleService;
import bumble.android.BumbleServiceConnection;
import bumble.android.data.ImageStore;
import bumble.android.data.Radar;
import bumble.android.data.StoredImage;
import bumble.android.ui.AppPreferences;
import bumble.assets.proto.Asset;
import bumble.assets.proto.DeviceRecord;
import bumble.assets.proto.DiscoverResponse;
import bumble.assets.proto.RequestType;
import bumble.assets.proto.ScalarValue;
import bumble.cloud.CloudStandIn;
import bumble.message.Profile;

import com.google.common.collect.ImmutableList;
import com.google.common.geometry.S2CellId;
import com.google.common.geometry.S2LatLng;
import com.google.protobuf.ByteString;

import common.io2.FileStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

/** The cloud side from BumbleService's start, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
  /**
   * At latitude 48.8566 a degree of longitude spans about 111.32 km × cos 48.86° ≈ 73.3 km, so the
   * 0.0136° between LNG1 and LNG2 is about 1 km.
   */
  private static final double LAT = 48.8566, LNG1 = 2.3522, LNG2 = 2.3658; // 1 km apart
  private final Application app = RuntimeEnvironment.getApplication();
  private CloudStandIn cloud;

  @Before
  public void setUp() throws Exception {
    // This phone's device id, which its presences carry as "aaaa".
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aaaa");
    AppPreferences.getInstance(app).setPhotographerName("Ann");
    cloud = CloudStandIn.start();
  }

  @After
  public void tearDown() {
    cloud.stop();
  }

  /** Presence (queued offline, interpolated), discover of the other phone, both ways. */
  @Test
  public void cloudRadar() {
    long now = System.currentTimeMillis();
    // Bob's presence is put in directly by a client, at LNG2, before this phone's service exists.
    new CloudClient(app).setPresence(ImmutableList.of(ScalarValue.newBuilder()
        .setDeviceId("bbbb").setDeviceName("Bob").setPresentAtMillis(now)
        .setLatDegrees(LAT).setLngDegrees(LNG2).build()), null);
    waitFor(() -> presencesOf("bbbb").size() == 1);
    // Offline before the service starts, so the first fix can only be queued.
    setOnline(false);
    ServiceController<BumbleService> service = startService();
    // Two fixes in one rotation interval, 1 km apart.
    fix(LNG1, now - now % bumble.assets.proto.ExpiringIdentifier.ROTATION_INTERVAL_MS / 2);
    assertEquals(1, queued("CloudRadarPendingQueue"));
    assertEquals(0, presencesOf("aaaa").size());
    setOnline(true);
    waitFor(() -> queued("CloudRadarPendingQueue") == 0 && presencesOf("aaaa").size() == 1);
    ScalarValue first = presencesOf("aaaa").get(0);
    assertEquals("Ann", first.getDeviceName().toStringUtf8());
    assertEquals(LNG1, first.getLngDegrees(), 1e-9);
    // The presence is stamped no earlier than now, though the fix itself is older.
    assertTrue(first.getPresentAtMillis() >= now);

    int discovered = broadcasts("bumble.android.ACTION_DISCOVERY_FINISHED");
    fix(LNG2, now);
    // Waits for a discover to finish after the second fix and for the second fix's cell to appear;
    // flushed keeps resending any queued presence until the queue is empty.
    waitFor(() -> broadcasts("bumble.android.ACTION_DISCOVERY_FINISHED") > discovered
        && flushed() && cells("aaaa").contains(cell(LNG2)));
    // A later discover (the app starting the service again) finds Bob again, not as new; not itself.
    int finished = broadcasts("bumble.android.ACTION_DISCOVERY_FINISHED");
    BumbleService.start(app, true);
    // Delivers the start intent from BumbleService.start with start id 2.
    service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    waitFor(() -> broadcasts("bumble.android.ACTION_DISCOVERY_FINISHED") > finished);
    assertEquals(1, newDevices("bbbb"));
    assertEquals(0, newDevices("aaaa"));
    // The gap was filled on the line between the fixes, one presence per cell.
    List<Long> cells = cells("aaaa");
    // Drops the first presence, the one at LNG1; the rest run from just past it to LNG2, more than
    // three cells and each cell once.
    cells.remove(0);
    assertTrue("" + cells, cells.size() > 3 && cells.stream().distinct().count() == cells.size());
    // The fixes share a latitude, so every point filled in between keeps it.
    assertTrue(presencesOf("aaaa").stream().allMatch(p -> p.getLatDegrees() == LAT));
    // The other phone at the same place discovers this one.
    Object[] seen = new Object[1];
    // A discover from Bob's spot returns this phone.
    new CloudClient(app).discover(S2LatLng.fromDegrees(LAT, LNG2), r -> seen[0] = r);
    waitFor(() -> seen[0] != null);
    assertTrue(((DiscoverResponse) seen[0]).getDevicesList().stream()
        .anyMatch(d -> ((DeviceRecord) d).getDeviceId().equals("aaaa")));
  }

  /** The fix's own cell gets a presence: after a hop under 100 m, and after 9 steps of 100 m. */
  @Test
  public void presenceReachesTheNewFix() {
    // Built directly with a clock, not through the service.
    CloudRadar radar = new CloudRadar(app, new CloudClient(app), System::currentTimeMillis);
    long now = System.currentTimeMillis();
    // edge is the first longitude of the next level-15 cell east of LNG1, found in 0.00001° steps
    // (about 0.7 m). hop is 0.0004° (about 29 m) past it. far is 0.0002° (about 15 m) into the
    // cell after LNG1 + 0.08.
    double edge = nextCell(LNG1), hop = edge + 0.0004, far = nextCell(LNG1 + 0.08) + 0.0002;
    // 0.0008° (about 59 m) west of edge; the step to hop totals 0.0012°, about 88 m.
    radar.onLocationChanged(at(edge - 0.0008, now));
    radar.onLocationChanged(at(hop, now)); // 88 m east, across a cell edge
    radar.onLocationChanged(at(far - 0.01296, now)); // 5 km further: no gap filled
    radar.onLocationChanged(at(far, now)); // 948 m east, 15 m into a cell
    // Both new fixes' own cells must receive a presence, despite the short hop and the large jump.
    waitFor(() -> cells("aaaa").containsAll(ImmutableList.of(cell(hop), cell(far))));
  }

  /** Cloud devices are refreshed by each discover and dropped a rotation interval after. */
  @Test
  public void cloudDeviceExpiry() {
    // An array, so the clock lambda sees each later change.
    long[] clock = {System.currentTimeMillis()};
    CloudRadar radar = new CloudRadar(app, new CloudClient(app), () -> clock[0]);
    new CloudClient(app).setPresence(ImmutableList.of(ScalarValue.newBuilder()
        .setDeviceId("bbbb").setDeviceName("Bob").setPresentAtMillis(clock[0])
        .setLatDegrees(LAT).setLngDegrees(LNG1).build()), null);
    waitFor(() -> presencesOf("bbbb").size() == 1);
    // A location change sets off a discover, which lists Bob.
    radar.onLocationChanged(at(LNG1, clock[0]));
    waitFor(() -> radar.getDevices().size() == 1);
    // 90 minutes later a discover succeeds online and refreshes Bob.
    clock[0] += 90 * 60000;
    radar.discover();
    waitFor(() -> !(Boolean) radar.discovering.getValue());
    setOnline(false);
    // 90 minutes after the refresh, an offline discover refreshes nothing and Bob is kept; 31
    // minutes more, 121 after the refresh, he is dropped.
    clock[0] += 90 * 60000;
    radar.discover();
    assertEquals(1, radar.getDevices().size());
    clock[0] += 31 * 60000;
    radar.discover();
    assertEquals(0, radar.getDevices().size());
  }

  private static double nextCell(double lng) {
    double edge = lng;
    // Steps east until the level-15 cell changes; the result lies within one step past the edge.
    while (cell(edge) == cell(lng)) {
      edge += 0.00001;
    }
    return edge;
  }

  private static Location at(double lng, long time) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(LAT);
    location.setLongitude(lng);
    location.setTime(time);
    return location;
  }

  /** A new picture is registered and its JPEG posted; 409 skipped; offline queued. */
  @Test
  public void cloudUpload() throws Exception {
    // Sharing with Bob, so the uploaded asset lists bbbb as a shared peer.
    AppPreferences.getInstance(app).setShareSetting("bbbb", true);
    BumbleServiceConnection connection = new BumbleServiceConnection();
    connection.onServiceConnected(null, startService().get().onBind(null));
    ImageStore store = new ImageStore(app);
    StoredImage noFix = store.importImage(jpeg());
    connection.addAsset(noFix); // no location yet: no upload
    fix(LNG1, System.currentTimeMillis());
    StoredImage first = store.importImage(jpeg());
    connection.addAsset(first);
    String id = first.getMetadata().getUserId();
    // The JPEG is posted after the asset is registered; waiting on the photo waits on both.
    waitFor(() -> photo(id) != null);
    Asset asset = cloud.assets.get(id);
    assertEquals(first.getMetadata().getTimestamp(), asset.getTimestamp());
    assertEquals("aaaa|Ann|" + LAT + "|" + LNG1 + "|[bbbb]", asset.getDeviceId() + "|"
        + asset.getDeviceName() + "|" + asset.getLatitude() + "|" + asset.getLongitude() + "|"
        + asset.getSharedPeerNamesList());
    // A JPEG starts with 0xFF, its start-of-image marker.
    assertEquals((byte) 0xFF, photo(id)[0]);
    connection.addAsset(first); // 409: skipped, not queued
    setOnline(false);
    StoredImage offline = store.importImage(jpeg());
    connection.addAsset(offline);
    // The offline upload sits as one file in the queue until connectivity returns.
    assertEquals(1, queued("CloudAssetQueuePendingQueue"));
    setOnline(true);
    String offlineId = offline.getMetadata().getUserId();
    waitFor(() -> photo(offlineId) != null && queued("CloudAssetQueuePendingQueue") == 0);
    // Three upload requests: the first picture, its repeat answered 409, and the one queued
    // offline; the picture added before any fix never went.
    assertEquals(3, requests(RequestType.UPLOAD_ASSET));
    assertFalse(cloud.assets.containsKey(noFix.getMetadata().getUserId()));
  }

  /** Push token once, asset list on connectivity, start and push; wake lock released. */
  @Test
  public void cloudDownloadAndPush() throws Exception {
    // Bob shares x1 with this phone and xc with another; only x1, x2 and x3 may be announced here.
    share("x1", "aaaa");
    share("xc", "cccc");
    setOnline(false);
    ServiceController<BumbleService> service = startService();
    // While offline the service sends neither a push token nor an asset list request.
    assertEquals(0, requests(RequestType.SET_PUSH_TOKEN) + requests(RequestType.DOWNLOAD_ASSETS));
    setOnline(true);
    waitFor(() -> newPictures().contains("x1"));
    waitFor(() -> token("aaaa") != null);
    // The token sent matches the registration id the app saved in its GcmClient directory.
    assertEquals(new FileStore(app.getDir("GcmClient", 0)).readText("registrationId"), token("aaaa"));
    setOnline(true); // registered: no second registration
    Profile x1 = new ImageStore(app).getImage("x1").getMetadata();
    // The first shared asset is stamped 1000 × (1 + 0) = 1000.
    assertEquals("bbbb|Bob|" + 1000, x1.getDeviceId() + "|" + x1.getPhotographerName() + "|" + x1.getTimestamp());
    share("x2", "aaaa");
    BumbleService.start(app, true);
    // Delivers the restart with start id 2, which fetches x2.
    service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    waitFor(() -> newPictures().contains("x2"));
    share("x3", "aaaa");
    // A push message: the receiver takes a wake lock and starts the service.
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("bumble.android"));
    shadowOf(Looper.getMainLooper()).idle();
    PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
    assertTrue(wakeLock.isHeld());
    // The start intent from the push is delivered with start id 3; the lock must be released once
    // x3 is fetched.
    service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
    waitFor(() -> !wakeLock.isHeld());
    // Oldest first, each picture announced exactly once, and xc, shared with cccc, never.
    assertEquals(ImmutableList.of("x1", "x2", "x3"), newPictures());
    assertEquals(1, requests(RequestType.SET_PUSH_TOKEN));
    assertEquals("3 new photos", shadowOf(app.getSystemService(NotificationManager.class))
        .getNotification(123456).extras.getString(Notification.EXTRA_TEXT));
  }

  /** The other phone uploads a picture shared with one device. */
  private void share(String id, String with) throws Exception {
    Object[] status = new Object[1];
    new CloudClient(app).uploadAsset(Asset.newBuilder().setId(id).setDeviceId("bbbb")
        .setDeviceName("Bob").setTimestamp(1000 * (1 + cloud.assets.size()))
        .setSharedPeerNames(ImmutableList.of(with)).build(), jpeg(), r -> status[0] = r);
    waitFor(() -> status[0] != null);
    assertEquals(200, status[0]);
  }

  /** The ids of the pictures announced so far (NEW_PICTURE broadcasts), oldest first. */
  public static List<String> newPictures() {
    // Reads every broadcast sent since the application was set up.
    List<String> ids = new ArrayList<>();
    for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
      if ("bumble.android.NEW_PICTURE".equals(i.getAction())) {
        ids.add(i.getStringExtra("bumble.android.EXTRA_PICTURE_ID"));
      }
    }
    return ids;
  }

  private int requests(RequestType type) {
    synchronized (cloud) {
      // The server's threads add to its lists, so they are read under its lock.
      return Collections.frequency(cloud.requests, type);
    }
  }

  private String token(String id) {
    synchronized (cloud) {
      return cloud.pushTokens.get(id);
    }
  }

  private byte[] photo(String id) {
    synchronized (cloud) {
      return cloud.photos.get(id);
    }
  }

  private static byte[] jpeg() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
    return out.toByteArray();
  }

  private int broadcasts(String action) {
    return (int) shadowOf(app).getBroadcastIntents().stream()
        .filter(i -> action.equals(i.getAction())).count();
  }

  /** The device's presences in the cloud; one sent again (after a failed answer) counts once. */
  private List<ScalarValue> presencesOf(String id) {
    List<ScalarValue> result = new ArrayList<>();
    Set<ByteString> seen = new HashSet<>();
    synchronized (cloud) {
      for (ScalarValue p : cloud.presences) {
        // Whole encoded presences are compared, so a presence sent again after a failed answer is
        // counted once.
        if (p.getDeviceId().toStringUtf8().equals(id) && seen.add(p.toByteString())) {
          result.add(p);
        }
      }
    }
    return result;
  }

  private List<Long> cells(String id) {
    return presencesOf(id).stream().map(p -> cell(p.getLngDegrees()))
        .collect(Collectors.toList());
  }

  private static long cell(double lng) {
    // The level-15 cell containing the point at LAT; cells are compared by id.
    return S2CellId.fromLatLng(S2LatLng.fromDegrees(LAT, lng)).parent(15).id();
  }

  private int newDevices(String id) {
    int count = 0;
    for (Intent i : shadowOf(app).getBroadcastIntents()) {
      if ("bumble.android.ACTION_NEW_DEVICE".equals(i.getAction()) && id.equals(
          ((Radar.RemoteDevice) i.getParcelableExtra("bumble.android.EXTRA_DEVICE_INFO")).deviceId)) {
        count++;
      }
    }
    return count;
  }

  private ServiceController<BumbleService> startService() {
    // BumbleService.start records a start intent; the service is then built from it and given
    // start id 1.
    BumbleService.start(app, true);
    ServiceController<BumbleService> service = Robolectric.buildService(BumbleService.class,
        shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    return service;
  }

  private void fix(double lng, long time) {
    // Delivered as a GPS fix, then the main looper runs the listeners.
    shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(at(lng, time));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void setOnline(boolean online) {
    // A null active network means offline; the broadcast lets the app's connectivity receivers
    // react.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        : null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private int queued(String queue) {
    // One file per pending item; getDir creates the directory, so list() finds it even when
    // nothing was queued.
    return app.getDir(queue, 0).list().length;
  }

  /**
   * loopj's parallel requests share one HttpContext, so now and then one fails, sent or not: a
   * failed presence is queued. Until the queue is empty, this announces connectivity, which resends it.
   */
  private boolean flushed() {
    if (queued("CloudRadarPendingQueue") == 0) {
      return true;
    }
    // Announcing connectivity again resends the queued presence; the caller keeps polling until
    // the queue is empty.
    setOnline(true);
    return false;
  }

  /** Idles the main looper (loopj posts its results there) until the condition holds. */
  static void waitFor(BooleanSupplier condition) {
    // Unlike Radio.await, this idles the looper before each check, so results already posted are
    // delivered before the first test.
    long end = System.currentTimeMillis() + 20000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      assertTrue("timed out", System.currentTimeMillis() < end);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
