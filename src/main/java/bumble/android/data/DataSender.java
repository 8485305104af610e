/*
 * Sends images out over two paths, queued Bluetooth transfers to nearby devices and uploads
 * through AssetSyncManager. Pictures arriving from either path become assetEvents that carry an id
 * string. The constructor wires the Bluetooth sender, its queue and the sync manager and
 * subscribes to their events; start and stop then drive all three in the same order. sendAssets is
 * the entry point for outgoing work: it looks the image up in ImageStore, uploads it when Radar
 * has a location, and offers it to each given device.
 */
package bumble.android.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import bumble.android.data.Radar.RemoteDevice;
import bumble.android.data.cloud.AssetSyncManager;
import bumble.android.data.queue.SubmitQueue;
import bumble.android.ui.AppPreferences;
import bumble.assets.proto.Asset;
import bumble.assets.proto.AssetBuilder;
import bumble.message.Action;
import bumble.message.Profile;

import com.google.protobuf.InvalidProtocolBufferException;

import common.android.AppLog;
import common.android.ImageUtils;
import common.android.bluetooth.BluetoothSender;
import common.event.Callback;
import common.event.OneArgEventBus;

import java.io.IOException;
import java.util.List;

public class DataSender {

    /**
     * Fired with an image id: the metadata userId from Bluetooth, or the Asset id from the cloud.
     * buildAssetMessage sets the Asset id to the userId, so both paths share one key space.
     */
    public final OneArgEventBus assetEvents = OneArgEventBus.create();

    private final Context context;

    private final BluetoothSender bluetoothSender;

    private final SubmitQueue bluetoothQueue;

    private final AssetSyncManager assetSync;

    private final Radar radar;

    private final ImageStore imageStore;

    public DataSender(Context context, Radar radar, ImageStore imageStore) {
        this.context = context;
        bluetoothSender = new BluetoothSender(context);
        bluetoothQueue = new SubmitQueue(context, bluetoothSender, imageStore);
        assetSync = new AssetSyncManager(context, imageStore);
        this.radar = radar;
        this.imageStore = imageStore;

        // Handlers are registered by method name as a string, so these strings must match the
        // @Callback methods below.
        bluetoothSender.receivedEvents.register(this, "onDataReceivedFromBtSender");
        assetSync.eventBus.register(this, "onNewAssetFromCloudAssetQueue");
    }

    public void downloadAssetList(common.codec.Callback handler) {
        assetSync.downloadAssetList(handler);
    }

    @Callback
    private void onDataReceivedFromBtSender(String senderAddress, byte[] serialAction,
                                            long durationNanos, Throwable error) {

        // A null payload is ignored; the duration and error arguments are not read.
        if (serialAction != null) {
            try {
                Action action = Action.parseFrom(serialAction);

                // Only ACTION_NEW_PICTURE is handled; any other action type is parsed and then
                // dropped.
                switch (action.getType()) {
                    case ACTION_NEW_PICTURE: {
                        // The download keeps the sender's metadata, so the fired id is the
                        // sender's userId.
                        StoredImage asset = imageStore.importFromDownload(action.getPayload());
                        assetEvents.fire(asset.getMetadata().getUserId());
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                AppLog.logThrowable(e);
            }
        }
    }

    @Callback
    private void onNewAssetFromCloudAssetQueue(Asset asset) {
        assetEvents.fire(asset.getId());
    }

    public void sendAssets(String assetId, List devices) {
        StoredImage candidate = imageStore.getImage(assetId);

        // An unknown assetId skips the upload, but the Bluetooth loop below still runs for every
        // device.
        if (candidate != null) {

            // Without a location fix the cloud upload is logged and skipped, while the Bluetooth
            // sends still happen.
            if (radar.getLocation() == null) {
                AppLog.logError("Radar location not set. Unable to send asset to cloud");
            } else {
                assetSync.submitAsset(buildAssetMessage(
                                candidate.getMetadata()),
                        renderThumbnail(candidate, 2048, 2048));
            }
        }

        for (RemoteDevice device : (List<RemoteDevice>) devices) {
            sendDevice(assetId, device);
        }
    }

    public void sendDevice(String assetId, RemoteDevice device) {
        // Only devices seen over Bluetooth carry an address, and each one also needs its share
        // setting turned on.
        if (device.address != null &&
                AppPreferences.getInstance(context).getShareSetting(device.deviceId, false)) {
            // Cloud-only devices have -1 screen sizes but also a null address, so the address
            // check keeps -1 from reaching the queue.
            bluetoothQueue.enqueue(device.address, assetId, device.screenWidth, device.screenHeight);
        }
    }

    private byte[] renderThumbnail(StoredImage asset, int maxWidth, int maxHeight) {
        Bitmap thumbnail = ImageUtils.decodeFitted(asset.getFile(), maxWidth, maxHeight);
        byte[] thumbnailBytes = ImageUtils.compressToJpeg(thumbnail, 80);

        try {
            // If copying the source metadata fails, the error is logged and the plain JPEG is
            // returned without it.
            thumbnailBytes = MetadataWriter.writeMetadata(asset.getFile(), thumbnailBytes);
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }

        return thumbnailBytes;
    }

    private Asset buildAssetMessage(Profile metadata) {
        // The location must be non-null; sendAssets checks this before calling.
        Location location = radar.getLocation();
        AssetBuilder message = Asset.newBuilder();
        // The image userId becomes the asset id, and the photographer name becomes deviceName.
        message.setId(metadata.getUserId());
        message.setTimestamp(metadata.getTimestamp());
        message.setDeviceId(metadata.getDeviceId());
        message.setDeviceName(metadata.getPhotographerName());
        message.setLatitude(location.getLatitude());
        message.setLongitude(location.getLongitude());
        message.setSharedPeerNames(AppPreferences.getInstance(context).getSharedPeerNames());

        return message.build();
    }

    public void start() {
        bluetoothSender.start();
        bluetoothQueue.start();
        assetSync.start();
    }

    public void stop() {
        bluetoothSender.stop();
        bluetoothQueue.stop();
        assetSync.stop();
    }
}
