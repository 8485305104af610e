/*
 * Keeps local and cloud assets in step. New assets are uploaded through CloudClient when a network
 * is connected; otherwise they are written to a private FileStore queue, which flushQueue later
 * re-uploads file by file. Uploads started by submitAsset report to SubmitCallback, which queues
 * failures; uploads started by flushQueue report to FlushCallback, which deletes the queue file
 * once the server answers 200 or 409. downloadAssetList asks the server for this device's assets
 * and hands them to AssetListHandler, whose callbacks import missing images into the shared
 * ImageStore and announce them on eventBus.
 */
package bumble.android.data.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bumble.assets.proto.Asset;
import bumble.assets.proto.PendingAsset;
import bumble.assets.proto.PendingAssetBuilder;
import bumble.android.data.ImageStore;
import bumble.android.ui.SettingsActivity;

import com.google.protobuf.ByteString;

import common.android.AppLog;
import common.codec.Callback;
import common.event.OneArgEventBus;
import common.io2.FileStore;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class AssetSyncManager {

  /////////////////////////////////////////////////////////////////////////////
  // Events
  /////////////////////////////////////////////////////////////////////////////

  public final OneArgEventBus eventBus =
      OneArgEventBus.create();

  /////////////////////////////////////////////////////////////////////////////
  // Fields
  /////////////////////////////////////////////////////////////////////////////

  private final Context context;

  /**
   * This store is also the lock object that AssetDownloadCallback holds while it checks for an
   * image and imports it.
   */
  final ImageStore imageStore;

  final CloudClient cloudClient;

  private final ConnectivityManager connectivityManager;

  /**
   * Registered for connectivity broadcasts by start and unregistered by stop.
   */
  private final BroadcastReceiver connectivityReceiver =
      new ConnectivityReceiver(this);

  /**
   * Each file holds one PendingAsset and is named by a random UUID. A file stays until
   * FlushCallback deletes it.
   */
  final FileStore assetQueue;

  /**
   * Pairs registerReceiver with unregisterReceiver so that neither call runs twice in a row.
   */
  private boolean started;

  /////////////////////////////////////////////////////////////////////////////
  // Methods
  /////////////////////////////////////////////////////////////////////////////

  public AssetSyncManager(Context context, ImageStore imageStore) {
    this.context = context;
    this.imageStore = imageStore;
    this.cloudClient = new CloudClient(context);
    this.connectivityManager = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // Asset queue.
    this.assetQueue = new FileStore(context.getDir("CloudAssetQueuePendingQueue",
        Context.MODE_PRIVATE));
  }

  private boolean isOnline() {
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // With no active network the result is null, which counts as offline.
    return networkInfo != null && networkInfo.isConnected();
  }

  /**
   * An online upload that fails with any status except 200 or 409 is queued by SubmitCallback, so
   * the asset is not lost.
   */
  public void submitAsset(final Asset asset, final byte[] bytes) {
    if (!isOnline()) {
      queueAsset(asset, bytes);
    } else {
      // Attempt to send
      cloudClient.uploadAsset(asset, bytes,
          new SubmitCallback(this, asset, bytes));
    }
  }

  /**
   * An IOException on write is only logged, so that asset is neither sent nor queued.
   */
  final void queueAsset(final Asset asset, final byte[] bytes) {
    PendingAssetBuilder pendingAsset =
        PendingAsset.newBuilder();
    pendingAsset.setAsset(asset);
    pendingAsset.setData(ByteString.copyFrom(bytes));
    try {
      assetQueue.writeMessage(UUID.randomUUID().toString(),
          pendingAsset.build());
    } catch (IOException e) {
      AppLog.logThrowable(e);
    }
  }

  /**
   * The online check happens inside flushQueue, so this is only a package-visible entry point to
   * it.
   */
  final void flushIfOnline() {
    flushQueue();
  }

  private void flushQueue() {
    if (!isOnline()) {
      return;
    }
    // An upload starts for every queued file at once. A file that cannot be read is logged and
    // left in place for the next flush.
    List<String> filenameList = assetQueue.listPaths("");
    for (String filename : filenameList) {
      try {
        PendingAsset
            pendingAsset = (PendingAsset) assetQueue.readMessage(filename,
                PendingAsset.getDefaultInstance());
        cloudClient.uploadAsset(pendingAsset.getAsset(), pendingAsset
            .getData().toByteArray(), new FlushCallback(this, filename));
      } catch (IOException e) {
        AppLog.logThrowable(e);
      }
    }
    if (filenameList.size() > 0) {
      AppLog.logInfo("Flushing %d assets", filenameList.size());
    }
  }

  /**
   * When offline, this returns without ever calling doneCallback.
   */
  public void downloadAssetList(Callback doneCallback) {
    if (!isOnline()) {
      return;
    }

    String androidId = SettingsActivity.getAndroidId(context);
    cloudClient.downloadAssets(androidId,
        new AssetListHandler(this, doneCallback));
  }

  public void start() {
    if (!started) {
      started = true;
      context.registerReceiver(connectivityReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    // These run on every call to start, even when the manager is already started; start passes no
    // done callback.
    downloadAssetList(null);
    flushIfOnline();
  }

  public void stop() {
    if (started) {
      started = false;
      context.unregisterReceiver(connectivityReceiver);
    }
  }
}
