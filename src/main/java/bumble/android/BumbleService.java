/*
 * Long-running service that joins nearby-device discovery (Radar), image storage (ImageStore),
 * transfers (DataSender) and a camera-folder watcher, and turns their events into broadcasts and
 * notifications. onCreate builds these in dependency order and links the private @Callback methods
 * to their events by name. Notification actions and GCM messages come back in through
 * onStartCommand. New camera photos go from CameraFileObserver through handleNewFile and
 * processNewAsset into the store and out to opted-in devices, while received assets arrive through
 * onNewAsset and a counted notification. Shared state is newPhotos (guarded by its own lock),
 * knownAssets (a concurrent map also filled by a background task) and ignoreShareUntil.
 */
package bumble.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import bumble.android.data.DataSender;
import bumble.android.data.ImageStore;
import bumble.android.data.Radar;
import bumble.android.data.StoredImage;
import bumble.android.data.cloud.GcmRegistrar;
import bumble.android.ui.AppPreferences;
import bumble.android.ui.PeersActivity;
import bumble.android.ui.SettingsActivity;
import bumble.android.ui.StreamActivity;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import common.android.AppLog;
import common.android.ImageInfo;
import common.android.ImageUtils;
import common.android.bluetooth.BluetoothResetter;
import common.event.Callback;
import common.io2.FileConstants;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BumbleService extends Service {
  /**
   * Two minutes, or 120000 ms. It is the age limit for camera files (by lastModified) and for
   * stored images (by metadata timestamp) when deciding what counts as recent.
   */
  private static final int RECENT_WINDOW_MS =
      (int) TimeUnit.MINUTES.toMillis(2);

  /**
   * A wakeUp call adds the wakeup extra, and onStartCommand then calls
   * startRadarAndAssets.
   */
  public static void start(Context context, boolean wakeUp) {
    Intent intent = new Intent(context, BumbleService.class);
    if (wakeUp) {
      intent.putExtra("bumble.android.EXTRA_WAKEUP", true);
    }
    // startService delivers the intent to onStartCommand, and runs onCreate first if the service
    // is not yet running.
    context.startService(intent);
  }

  /**
   * Used only by getDebugInfo, to print the time of the last Bluetooth reset.
   */
  private static final org.joda.time.format.DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.mediumTime();

  private final Binder binder = new ServiceBinder(this);
  Radar radar;
  ImageStore assetStore;
  private DataSender dataSender;
  /**
   * Received assets not yet dismissed, guarded by synchronizing on the list itself. Its size is
   * the count shown in the new-photos notification. It is cleared when that notification is swiped
   * away or when camera sharing stops.
   */
  private final List<StoredImage> newPhotos = Lists.newArrayList();
  /**
   * Keyed by metadata device id. It is a concurrent map because LoadAssetsTask writes to it off
   * the main thread while rememberAsset may write at the same time.
   */
  final Map<String, StoredImage> knownAssets = Maps.newConcurrentMap();

  private final BroadcastReceiver featureReceiver =
      new ServiceEventReceiver(this);

  /**
   * hasNameFilter keeps no state, so one static instance serves every service. The other two
   * filters read prefs through this service, so each instance holds it.
   */
  private static final Predicate hasNameFilter = new HasNameFilter();
  private final Predicate notSharedFilter = new NotSharedFilter(this);
  private final Predicate sharedFilter = new SharedWithFilter(this);

  /**
   * The DCIM/Camera folder on external storage. CameraFileObserver watches it, findRecentPhotos
   * lists it, and file names from observer events are resolved against it.
   */
  final File cameraDirectory = new File(
      Environment.getExternalStoragePublicDirectory(
      Environment.DIRECTORY_DCIM), "Camera");
  private FileObserver cameraObserver;
  /**
   * Wall-clock time in ms before which camera share prompts are held back. It starts at zero, so
   * the first prompt is not suppressed. ACTION_IGNORE_SHARE_NATIVE_CAMERA sets it four hours
   * ahead.
   */
  long ignoreShareUntil;

  AppPreferences prefs;
  private NotificationManager notificationManager;

  private GcmRegistrar gcmRegistrar;
  private PeriodicScheduler eventHub;
  private AnalyticsTracker analytics;

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Registered on radar.inRangeDevices in onCreate under this exact method name, so renaming it
   * silently breaks the link. Besides broadcasting, it may prompt about a recent camera photo and
   * push recent assets to a device that has already opted in.
   */
  @Callback
  private void broadcastNewDevice(Radar.RemoteDevice device) {
    Intent intent = new Intent("bumble.android.ACTION_NEW_DEVICE");
    intent.putExtra("bumble.android.EXTRA_DEVICE_INFO", device);
    sendBroadcast(intent);

    // The share prompt applies only while camera photos are not streamed automatically. It shows
    // the first photo modified within the last 2 minutes, unless a prompt was dismissed less than
    // four hours ago.
    if (!prefs.isStreamAndroidCamera()) {
      List<File> photos = findRecentPhotos(RECENT_WINDOW_MS);
      if (!photos.isEmpty() &&
          System.currentTimeMillis() > ignoreShareUntil) {
        showShareNotification(photos.get(0));
      }
    }
    // Devices with no stored setting default to false, so only devices accepted through
    // ACTION_SHARE_WITH receive assets here.
    if (prefs.getShareSetting(device.deviceId, false)) {
      shareAssetsWith(device);
    }
  }

  /**
   * Walks listImages in its own order and stops at the first image older than windowMs, so it
   * returns only the leading run of images inside the window. Example with 120000 ms: images aged
   * 10 s, 90 s, 200 s and 30 s yield just the first two.
   */
  private List<StoredImage> findRecentAssets(int windowMs) {
    List<StoredImage> recent = Lists.newArrayList();
    long now = System.currentTimeMillis();
    for (StoredImage img : (Iterable<StoredImage>) assetStore.listImages()) {
      if (now - img.getMetadata().getTimestamp() > windowMs) {
        break;
      } else {
        recent.add(img);
      }
    }
    return recent;
  }

  /**
   * Returns camera image files modified within windowMs, ordered by the reversed
   * FileConstants.fileComparator. When listFiles returns null, for example for a missing or
   * unreadable folder, it returns an empty immutable list.
   */
  private List<File> findRecentPhotos(int windowMs) {
    File[] allPhotos = cameraDirectory.listFiles();
    if (allPhotos != null) {
      List<File> photos = Lists.newArrayList(
          Iterables.filter(Lists.newArrayList(allPhotos), FileConstants.imageFilter));
      Collections.sort(photos, Collections.reverseOrder(FileConstants.fileComparator));

      List<File> recent = Lists.newArrayList();
      long now = System.currentTimeMillis();
      for (File photo : photos) {
        if (now - photo.lastModified() > windowMs) {  // list is sorted, no need to keep looking
          break;
        } else {
          recent.add(photo);
        }
      }
      return recent;
    } else {
      return ImmutableList.of();
    }
  }

  /**
   * Registered on radar.outOfRangeDevices. It rebroadcasts the device under ACTION_DEVICE_SEEN,
   * with the same extra key that broadcastNewDevice uses.
   */
  @Callback
  private void broadcastDeviceSeen(Radar.RemoteDevice device) {
    Intent intent = new Intent("bumble.android.ACTION_DEVICE_SEEN");
    intent.putExtra("bumble.android.EXTRA_DEVICE_INFO", device);
    sendBroadcast(intent);
  }

  /**
   * Registered on radar.discovering.changes. Only the new value matters: true sends
   * DISCOVERY_STARTED and false sends DISCOVERY_FINISHED.
   */
  @Callback
  private void onDiscoveryChanged(boolean from, boolean to) {
    if (to) {
      sendBroadcast(new Intent("bumble.android.ACTION_DISCOVERY_STARTED"));
    } else {
      sendBroadcast(new Intent("bumble.android.ACTION_DISCOVERY_FINISHED"));
    }
  }

  private void broadcastNewPicture(String id) {
    Intent intent = new Intent("bumble.android.NEW_PICTURE");
    intent.putExtra("bumble.android.EXTRA_PICTURE_ID", id);
    sendBroadcast(intent);
  }

  /**
   * Fired by dataSender.assetEvents with an asset id, and ids the store cannot resolve are
   * ignored. The list is updated and the notification rebuilt under one lock, so the count shown
   * matches the list and cannot interleave with the clears in onStartCommand.
   */
  @Callback
  private void onNewAsset(String id) {
    StoredImage img = assetStore.getImage(id);
    if (img != null) {
      analytics.sendReceivedPhoto();
      rememberAsset(img);
      broadcastNewPicture(id);

      synchronized (newPhotos) {
        newPhotos.add(img);
        updateNewPhotosNotification();
      }
    }
  }

  @Override
  public void onCreate() {
    AppLog.logInfo("Creating BumbleService");
    
    // Name changes and camera-streaming toggles reach ServiceEventReceiver, which forwards them to
    // radar and to updateCameraNotification. The receiver is unregistered in onDestroy.
    IntentFilter filter = new IntentFilter("bumble.android.ACTION_FULLNAME_CHANGED");
    filter.addAction("bumble.android.ACTION_STREAM_ANDROID_CAMERA_CHANGED");
    registerReceiver(featureReceiver, filter);

    analytics = new AnalyticsTracker(this);
    prefs = AppPreferences.getInstance(this);
    // Paired with unregisterListener in onDestroy.
    prefs.registerListener();

    // callbacks are looked up by method name
    eventHub = new PeriodicScheduler();
    eventHub.events.register(this, "onActivityWatchdog");

    // radar must exist before DataSender, which takes it, and before startWatching, because
    // observer events read service.radar.
    radar = new Radar(this);
    radar.inRangeDevices.register(this, "broadcastNewDevice");
    radar.outOfRangeDevices.register(this, "broadcastDeviceSeen");
    radar.discovering.changes.register(this, "onDiscoveryChanged");

    // assetStore must exist before DataSender and startAssetLoad, since both use it.
    assetStore = new ImageStore(this);
    dataSender = new DataSender(this, radar, assetStore);
    dataSender.assetEvents.register(this, "onNewAsset");

    gcmRegistrar = new GcmRegistrar(this);
    gcmRegistrar.start();

    // Runs in the background, so knownAssets may still be filling when the first callbacks arrive.
    // Entries from rememberAsset are kept, because the task only adds keys that are missing.
    startAssetLoad();
    // CLOSE_WRITE fires when a writer closes a file, so events report finished files rather than
    // files still being written.
    cameraObserver = new CameraFileObserver(this, cameraDirectory.getAbsolutePath(),
        FileObserver.CLOSE_WRITE);
    cameraObserver.startWatching();

    // Must be set before updateCameraNotification below and before any notification path runs.
    notificationManager = (NotificationManager)getSystemService(
        Context.NOTIFICATION_SERVICE);

    // Restores the ongoing camera-mode notification after a restart while the preference is still
    // on.
    updateCameraNotification(prefs.isStreamAndroidCamera());
    AppLog.logInfo("BumbleService started");
  }

  /**
   * Registered on eventHub.events. It stops the scanning and transfers that startRadarAndAssets
   * starts, and the next startRadarAndAssets call restarts them.
   */
  @Callback
  private void onActivityWatchdog() {
    radar.stopScanning();
    dataSender.stop();
  }

  /**
   * doInBackground ignores its arguments, so passing null varargs is enough.
   */
  private void startAssetLoad() {
    LoadAssetsTask task = new LoadAssetsTask(this);
    task.execute((Void[]) null);
  }

  /**
   * Keyed by the picture's device id. A later image with the same key replaces the earlier one.
   */
  private void rememberAsset(StoredImage img) {
    knownAssets.put(img.getMetadata().getDeviceId(), img);
  }

  /**
   * Starts radar and transfers before the asset is shared below, then asks for a location fix and
   * records the asset. The broadcast and the sharing use the metadata user id, while knownAssets
   * is keyed by device id.
   */
  void processNewAsset(StoredImage img) {
    startRadarAndAssets();
    radar.requestLocationFix();

    rememberAsset(img);
    broadcastNewPicture(img.getMetadata().getUserId());
    shareAssetWithNearby(img.getMetadata().getUserId());
  }

  /**
   * Paths that are not regular files are skipped. Otherwise the native-photo event is counted, and
   * whatever importFile returns goes through processNewAsset.
   */
  void handleNewFile(File file) {
    if (file.isFile()) {
      analytics.sendTookNativePhoto();
      StoredImage img = assetStore.importFile(file);
      processNewAsset(img);
    }
  }

  /**
   * A null person, such as when findDeviceById found no match, gets nothing. Otherwise each stored
   * image inside the 2-minute window is sent to that one device by its user id.
   */
  void shareAssetsWith(Radar.RemoteDevice person) {
    if (person != null) {
      for (StoredImage img : findRecentAssets(RECENT_WINDOW_MS)) {
        dataSender.sendDevice(img.getMetadata().getUserId(), person);
      }
    }
  }

  /**
   * Called when camera sharing is switched on, so photos taken in the last 2 minutes are imported
   * and shared too.
   */
  void processRecentPhotos() {
    for (File file : findRecentPhotos(RECENT_WINDOW_MS)) {
      handleNewFile(file);
    }
  }

  /**
   * Both filters run over named nearby devices. Devices with no setting yet get the opt-in
   * notification, devices set to true receive the asset, and devices set to false match neither.
   * Example: with A unset, B true and C false, A is prompted and B is sent the asset.
   */
  private void shareAssetWithNearby(String assetId) {
    showNearbyNotification(
        Lists.newArrayList(Iterables.filter(nearbyDevices(), notSharedFilter)));
    dataSender.sendAssets(assetId, Lists.newArrayList(sharedDevices()));
  }

  // schedules a restart of the service shortly after the task is removed
  @Override
  public void onTaskRemoved(Intent rootIntent) {
    Intent restart = new Intent(getApplicationContext(), getClass());
    restart.setPackage(getPackageName());
    // FLAG_ONE_SHOT lets this PendingIntent be used only once.
    PendingIntent servicePi = PendingIntent.getService(getApplicationContext(),
        1, restart, PendingIntent.FLAG_ONE_SHOT);

    AlarmManager am = (AlarmManager)getApplicationContext()
        .getSystemService(Context.ALARM_SERVICE);
    // ELAPSED_REALTIME counts time since boot, including sleep, but does not wake the device. The
    // restart fires 1000 ms later, or at the next wake-up if the device is asleep.
    am.set(
        AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000,
        servicePi);

    super.onTaskRemoved(rootIntent);
  }

  @Override
  public void onDestroy() {
    // Releases what onCreate registered and started. Only the new-photos notification (123456) is
    // cancelled, so the camera and nearby notifications stay visible.
    unregisterReceiver(featureReceiver);
    prefs.unregisterListener();
    radar.stopScanning();
    dataSender.stop();
    cameraObserver.stopWatching();
    notificationManager.cancel(123456);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // The wake-up extra is checked apart from the action, so one intent can carry both.
      if (intent.getBooleanExtra("bumble.android.EXTRA_WAKEUP", false)) {
        startRadarAndAssets();
      }
      String action = intent.getAction();
      // Sent as the delete intent of the new-photos notification, so the next received asset
      // starts the count again at one.
      if ("bumble.android.ACTION_NOTIFICATION_SEEN".equals(action)) {
        synchronized (newPhotos) {
          newPhotos.clear();
        }
      } else if ("bumble.android.ACTION_START_SHARING_NATIVE_CAMERA".equals(action)) {
        // Comes from the share prompt's action. It turns streaming on, imports the last 2 minutes
        // of camera photos, offers opt-in for devices with no setting, and removes the prompt (id
        // 1234567).
        prefs.setStreamAndroidCamera(true);
        processRecentPhotos();
        showNearbyNotification(
            Lists.newArrayList(Iterables.filter(nearbyDevices(), notSharedFilter)));
        notificationManager.cancel(1234567);
      } else if ("bumble.android.ACTION_STOP_SHARING_NATIVE_CAMERA".equals(action)) {
        synchronized (newPhotos) {
          newPhotos.clear();
        }
        prefs.setStreamAndroidCamera(false);
      } else if ("bumble.android.ACTION_IGNORE_SHARE_NATIVE_CAMERA".equals(action)) {
        // Comes from the prompt's delete intent and suppresses further prompts for 4 hours
        // (14400000 ms) from now.
        ignoreShareUntil = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4);
      } else if ("bumble.android.ACTION_SHARE_WITH".equals(action)) {
        // Accepting stores true and clears the nearby notification. If the device is no longer
        // among the named nearby devices, nothing is sent now, but the stored setting applies when
        // broadcastNewDevice next sees it.
        String deviceId = intent.getStringExtra("bumble.android.EXTRA_DEVICE_ID");
        prefs.setShareSetting(deviceId, true);
        notificationManager.cancel(12345678);
        shareAssetsWith(findDeviceById(deviceId));
      } else if ("bumble.android.ACTION_DONT_SHARE_WITH".equals(action)) {
        // Declining stores false, so the device no longer passes NotSharedFilter and is not
        // offered again.
        String deviceId = intent.getStringExtra("bumble.android.EXTRA_DEVICE_ID");
        prefs.setShareSetting(deviceId, false);
        notificationManager.cancel(12345678);
      } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Only GCM messages of type "gcm" start a fetch of the asset list. Other message types are
        // ignored.
        if ("gcm".equals(gcm.getMessageType(intent))) {
          AppLog.logInfo("Notification received. Fetching new assets...");
          dataSender.downloadAssetList(new IntentRunner(this, intent));
        }
      }
    }
    // Asks the system to recreate the service after it is killed. Such restarts pass a null
    // intent, which the check at the top handles.
    return START_STICKY;
  }

  /**
   * Reads the image dimensions first, picks a subsampling factor from them and the target size,
   * then decodes at that factor rather than at full size.
   */
  private Bitmap thumbnailFor(StoredImage image, int width, int height) {
    ImageInfo info = ImageUtils.readImageInfo(image.getFile());
    int sampleSize = ImageUtils.computeSampleSize(info.height, info.width,
        width, height);
    return ImageUtils.decodeSampled(image.getFile(), info, sampleSize);
  }

  /**
   * Every action intent uses request code 0 and FLAG_CANCEL_CURRENT. PendingIntents with different
   * actions are still distinct, so each action keeps its own.
   */
  private PendingIntent actionIntent(String action) {
    Intent intent = new Intent(this, BumbleService.class);
    intent.setAction(action);
    return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  /**
   * Only called with the newPhotos lock held. The picture comes from the store's first listed
   * image, not necessarily one in newPhotos, and the text counts newPhotos: 1 gives "1 new photo"
   * and 3 gives "3 new photos". An empty list or notifications turned off cancels it.
   */
  private void updateNewPhotosNotification() {
    if (!newPhotos.isEmpty() && prefs.isNotifications()) {
      StoredImage img = (StoredImage) Iterables.getFirst(assetStore.listImages(), null);
      String text = String.format(Locale.ENGLISH, "%d new photo%s", newPhotos.size(),
          newPhotos.size() > 1 ? "s" : "");

      Bitmap appLogo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
      NotificationCompat.BigPictureStyle style = new NotificationCompat
          .BigPictureStyle()
              .bigPicture(thumbnailFor(img, 500, 500))
              .bigLargeIcon(appLogo);
      style.setBigContentTitle(getString(R.string.app_name));
      style.setSummaryText(text);

      Resources res = getApplicationContext().getResources();
      // Platform large-icon size in pixels. The icon thumbnail is sampled toward this size, while
      // the big picture is sampled toward 500x500.
      int largeIconWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
      int largeIconHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
          .setSmallIcon(R.drawable.ic_logo_notif)
          .setContentTitle(getString(R.string.app_name))
          .setLargeIcon(thumbnailFor(img, largeIconWidth, largeIconHeight))
          .setStyle(style)
          .setAutoCancel(true);
      builder.setContentText(text);
      builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, StreamActivity.class), 0));
      // Keeps repeated updates to the same id from sounding again each time another photo arrives.
      builder.setOnlyAlertOnce(true);
      builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
      builder.setNumber(newPhotos.size());
      // Swiping the notification away sends ACTION_NOTIFICATION_SEEN back here, which empties
      // newPhotos.
      builder.setDeleteIntent(actionIntent("bumble.android.ACTION_NOTIFICATION_SEEN"));

      notificationManager.notify(123456, builder.build());
    } else {
      notificationManager.cancel(123456);
    }
  }

  /**
   * Id 1234567 is shared with showShareNotification. The camera-mode notice and the share prompt
   * therefore replace each other, and a cancel removes whichever is showing.
   */
  void updateCameraNotification(boolean cameraEnabled) {
    if (!cameraEnabled) {
      notificationManager.cancel(1234567);
    } else {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
          .setSmallIcon(R.drawable.ic_logo_notif)
          .setContentTitle(getString(R.string.app_name));
      builder.setContentText("Android camera is in Bumble mode");
      builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, SettingsActivity.class), 0));
      builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
      builder.addAction(R.drawable.ic_share_stop, "Stop sharing Android camera",
          actionIntent("bumble.android.ACTION_STOP_SHARING_NATIVE_CAMERA"));
      // The user cannot swipe an ongoing notification away. It goes only when this method is
      // called with false or the id is cancelled.
      builder.setOngoing(true);

      notificationManager.notify(1234567, builder.build());
    }
  }

  /**
   * Asks whether to turn on camera streaming, using the given photo cropped to a square as the
   * icon. Its action sends ACTION_START_SHARING_NATIVE_CAMERA. Dismissing it sends
   * ACTION_IGNORE_SHARE_NATIVE_CAMERA, which mutes the prompt for four hours.
   */
  void showShareNotification(File file) {
    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
        .bigText("Share with nearby friends photos taken with the Android camera?");

    Resources res = getApplicationContext().getResources();
    Bitmap thumb = ImageUtils.decodeFittedInside(file,
        (int) res.getDimension(android.R.dimen.notification_large_icon_width),
        (int) res.getDimension(android.R.dimen.notification_large_icon_height));
    Bitmap cropped = ImageUtils.cropToSquare(thumb);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_logo_notif).setContentTitle("Enable Bumble mode?").setLargeIcon(cropped)
        .setContentText("Share with nearby friends?").setStyle(style);
    builder.addAction(R.drawable.ic_share_start, "Share with nearby friends",
        actionIntent("bumble.android.ACTION_START_SHARING_NATIVE_CAMERA"));
    builder.setDeleteIntent(actionIntent("bumble.android.ACTION_IGNORE_SHARE_NATIVE_CAMERA"));
    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    builder.setOnlyAlertOnce(true);

    notificationManager.notify(1234567, builder.build());
  }

  /**
   * Names are sorted only for display. One device gets a sentence plus Yes/No actions carrying its
   * device id, while several get the title followed by one name per line, e.g. "2 new nearby
   * photographers.". An empty list cancels id 12345678.
   */
  private void showNearbyNotification(List<Radar.RemoteDevice> nearbyPeople) {
    if (!nearbyPeople.isEmpty()) {
      List<String> names = Lists.newArrayList();
      for (Radar.RemoteDevice person : nearbyPeople) {
        names.add(person.name);
      }
      Collections.sort(names);

      String title = nearbyPeople.size() + " new nearby photographer" +
          (nearbyPeople.size() > 1 ? "s" : "") + ".";
      String details;
      if (nearbyPeople.size() == 1) {
        details = names.get(0) + " is nearby. Do you want to start sharing photos with that person now?";
      } else {
        details = title + "\n" + Joiner.on('\n').join(names);
      }

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
          .setSmallIcon(R.drawable.ic_logo_notif).setContentTitle("Bumble")
          .setContentText(title).setNumber(nearbyPeople.size())
          .setStyle(new NotificationCompat.BigTextStyle().bigText(details));

      // The icon is the store's first listed image, and it is left out when the store is empty.
      StoredImage img = (StoredImage) Iterables.getFirst(assetStore.listImages(), null);
      if (img != null) {
        Resources res = getApplicationContext().getResources();
        int largeIconWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        int largeIconHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        Bitmap thumb = ImageUtils.decodeFittedInside(img.getFile(), largeIconWidth,
            largeIconHeight);
        builder.setLargeIcon(ImageUtils.cropToSquare(thumb));
      }
      if (nearbyPeople.size() == 1) {
        Intent acceptIntent = new Intent(this, BumbleService.class);
        acceptIntent.setAction("bumble.android.ACTION_SHARE_WITH");
        acceptIntent.putExtra("bumble.android.EXTRA_DEVICE_ID", nearbyPeople.get(0).deviceId);
        // Yes and No share request code 0 with FLAG_CANCEL_CURRENT, but their actions differ, so
        // they stay separate PendingIntents.
        builder.addAction(R.drawable.ic_v, "Yes",
            PendingIntent.getService(this, 0, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        Intent ignoreIntent = new Intent(this, BumbleService.class);
        ignoreIntent.setAction("bumble.android.ACTION_DONT_SHARE_WITH");
        ignoreIntent.putExtra("bumble.android.EXTRA_DEVICE_ID", nearbyPeople.get(0).deviceId);
        builder.addAction(R.drawable.ic_x, "No",
            PendingIntent.getService(this, 0, ignoreIntent, PendingIntent.FLAG_CANCEL_CURRENT));
      }
      builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, PeersActivity.class), PendingIntent.FLAG_CANCEL_CURRENT));
      builder.setAutoCancel(true);
      builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
      builder.setOnlyAlertOnce(true);

      notificationManager.notify(12345678, builder.build());
    } else {
      notificationManager.cancel(12345678);
    }
  }

  /**
   * Like the other public entry points, this starts radar and transfers before asking radar to
   * act.
   */
  public void startDiscovery() {
    startRadarAndAssets();
    radar.discoverNow();
  }

  public void stopDiscovery() {
    startRadarAndAssets();
    radar.discoverCloud();
  }

  public boolean isDiscovering() {
    return (Boolean) radar.discovering.getValue();
  }

  /**
   * Reschedules eventHub and starts scanning and assets.
   */
  public void startRadarAndAssets() {
    // Called for the wake-up intent, discovery requests, camera events, new local assets and
    // Bluetooth resets. onActivityWatchdog undoes the last two steps.
    eventHub.reschedule();
    radar.startScanning();
    dataSender.start();
  }

  /**
   * Starts radar and transfers, then hands off to BluetoothResetter, whose last reset time
   * getDebugInfo reports.
   */
  public void resetBluetooth() {
    startRadarAndAssets();
    BluetoothResetter.start(this, null);
  }

  public String getDebugInfo() {
    // The scan mode is printed as the raw platform int constant.
    String info = "BT scan mode: " + BluetoothAdapter.getDefaultAdapter().getScanMode() + "\n";
    info += "Last BT reset: " + timeFormatter.print(BluetoothResetter.getLastResetTime()) + "\n";
    return info;
  }

  /**
   * Keeps only devices with a non-blank name. The nearby notification, sharing and findDeviceById
   * all start from this set, so unnamed devices are never prompted for or sent assets on those
   * paths.
   */
  final Iterable<Radar.RemoteDevice> nearbyDevices() {
    return Iterables.filter(radar.getKnownDevices(), hasNameFilter);
  }

  private Iterable<Radar.RemoteDevice> sharedDevices() {
    return Iterables.filter(nearbyDevices(), sharedFilter);
  }

  /**
   * Returns the first named nearby device accepted by an AddressFilter built with this id, or null
   * when none matches.
   */
  final Radar.RemoteDevice findDeviceById(String deviceId) {
    return (Radar.RemoteDevice) Iterables.find(nearbyDevices(), new AddressFilter(this, deviceId), null);
  }
}
