/*
 * Merges two device sources, a Bluetooth scanner and a cloud radar, into one stream of
 * RemoteDevice events and one discovering flag. The constructor sets this device's DeviceInfo as
 * the Bluetooth payload and subscribes handlers to both sources by method name. Cloud events are
 * converted with no Bluetooth data; Bluetooth events are converted by parsing the peer's payload.
 * Scanning and discovery calls go to both sources, and getKnownDevices joins their current lists
 * by deviceId.
 */
package bumble.android.data;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Display;
import android.view.WindowManager;

import bumble.android.data.cloud.CloudDevice;
import bumble.android.data.cloud.CloudRadar;
import bumble.android.ui.AppPreferences;
import bumble.android.ui.SettingsActivity;
import bumble.message.DeviceInfo;
import bumble.message.DeviceInfoBuilder;

import com.google.common.collect.Maps;
import com.google.protobuf.InvalidProtocolBufferException;

import common.android.AppLog;
import common.android.bluetooth.BtRadar;
import common.android.bluetooth.DiscoveredDevice;
import common.event.Callback;
import common.event.ObservableValue;
import common.event.OneArgEventBus;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Radar {
    public final OneArgEventBus inRangeDevices = OneArgEventBus.create();
    public final OneArgEventBus outOfRangeDevices = OneArgEventBus.create();

    /**
     * True while either source is discovering; onDiscoveryChanged keeps it up to date.
     */
    public final ObservableValue discovering = ObservableValue.create(false);

    private final Context context;
    private final WindowManager windowManager;
    private final BtRadar bluetoothScanner;
    private final CloudRadar cloudRadar;

    public Radar(Context context) {
        this.context = context;
        String deviceId = SettingsActivity.getAndroidId(context);
        String photographerName = AppPreferences.getInstance(context).getPhotographerName();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        bluetoothScanner = new BtRadar(context);
        // Peers parse these bytes in their own toRemoteDevice, which is how this device's id, name
        // and screen size reach them.
        bluetoothScanner.setPayload(
                buildRequest(deviceId, photographerName).toByteArray());

        cloudRadar = new CloudRadar(context);

        cloudRadar.deviceFoundBus.register(this, "onDeviceInRangeCloud");
        cloudRadar.deviceLostBus.register(this, "onDeviceOutOfRangeCloud");
        cloudRadar.discovering.changes.register(this, "onDiscoveryChanged");
        bluetoothScanner.newDeviceEvents.register(this, "onDeviceInRangeBt");
        bluetoothScanner.expiredDeviceEvents.register(this, "onDeviceOutOfRangeBt");
        bluetoothScanner.discoveryState.changes.register(this, "onDiscoveryChanged");
    }

    /**
     * Call after the device id or photographer name changes: it rebuilds the payload, pings known
     * devices so they see it, and resets the cloud location.
     */
    public void refreshSettings() {
        String deviceId = SettingsActivity.getAndroidId(context);
        String photographerName = AppPreferences.getInstance(context).getPhotographerName();
        bluetoothScanner.setPayload(buildRequest(deviceId, photographerName).toByteArray());
        bluetoothScanner.pingKnownDevices();
        cloudRadar.resetLocation();
    }

    private DeviceInfo buildRequest(String deviceId, String deviceName) {
        DeviceInfoBuilder message = DeviceInfo.newBuilder();
        message.setDeviceId(deviceId);
        // A blank name such as "  " is left out rather than sent.
        if (deviceName != null && !deviceName.trim().isEmpty()) {
            message.setDeviceName(deviceName);
        }
        message.setModel(Build.MODEL);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // The size comes from the default display's getSize, so it reflects that display only.
        display.getSize(size);
        message.setScreenWidth(size.x);
        message.setScreenHeight(size.y);
        return message.build();
    }

    @Callback
    private void onDiscoveryChanged(Boolean from, Boolean to) {
        // The from and to arguments are ignored. Both sources' buses call this handler, so the
        // flag is recomputed as the OR of both.
        discovering.setValue((Boolean) cloudRadar.discovering.getValue() || (Boolean) bluetoothScanner.discoveryState.getValue());
    }

    @Callback
    private void onDeviceInRangeCloud(CloudDevice device) {
        // Cloud-only events carry no Bluetooth data: address is null, and screenWidth and screenHeight are -1.
        inRangeDevices.fire(toRemoteDevice(device, null));
    }

    @Callback
    private void onDeviceOutOfRangeCloud(CloudDevice device) {
        outOfRangeDevices.fire(toRemoteDevice(device, null));
    }

    @Callback
    private void onDeviceInRangeBt(DiscoveredDevice device) {
        // A payload that fails to parse gives null, and the device is not announced.
        RemoteDevice remote = toRemoteDevice(device, null);

        if (remote != null) {
            inRangeDevices.fire(remote);
        }
    }

    @Callback
    private void onDeviceOutOfRangeBt(DiscoveredDevice device) {
        RemoteDevice remote = toRemoteDevice(device, null);

        if (remote != null) {
            outOfRangeDevices.fire(remote);
        }
    }

    /**
     * Without local data the address is null and both screen sizes are -1. lastSeen is the later
     * of the two: local 1000 and cloud 1500 give 1500, and with no local data the cloud value
     * alone.
     */
    private RemoteDevice toRemoteDevice(CloudDevice cloud, RemoteDevice local) {
        return new RemoteDevice(cloud.deviceId, cloud.deviceName, local == null
                ? null
                : local.address, local == null
                ? -1
                : local.screenWidth, local == null
                ? -1
                : local.screenHeight, Math.max(local == null
                ? 0L
                : local.lastSeenMillis, cloud.getLastSeen()));
    }

    private RemoteDevice toRemoteDevice(DiscoveredDevice local, RemoteDevice cloud) {
        RemoteDevice result;

        try {
            // The peer's id, name and screen size come from its advertised payload; only the
            // address comes from the Bluetooth record.
            DeviceInfo remote = DeviceInfo.parseFrom(local.getPayload());
            result = new RemoteDevice(remote.getDeviceId(), remote.getDeviceName(),
                    local.address, remote.getScreenWidth(), remote.getScreenHeight(),
                    Math.max(cloud == null
                            ? 0L
                            : cloud.lastSeenMillis, local.getLastSeen()));
        } catch (InvalidProtocolBufferException e) {
            AppLog.logThrowable(e);
            result = null;
        }

        return result;
    }

    public void startScanning() {
        bluetoothScanner.start();
        cloudRadar.start();
    }

    public void stopScanning() {
        bluetoothScanner.stop();
        cloudRadar.stop();
    }

    /**
     * Starts an immediate round on both sources, while discoverCloud triggers only the cloud one.
     */
    public void discoverNow() {
        cloudRadar.discover();
        bluetoothScanner.startScan();
    }

    public void discoverCloud() {
        cloudRadar.discover();
    }

    public void requestLocationFix() {
        cloudRadar.requestSingleFix();
    }

    /**
     * Bluetooth devices go in first. A cloud record with the same deviceId then replaces that
     * entry, keeping the Bluetooth address, screenWidth and screenHeight.
     */
    public Collection getKnownDevices() {
        Map results = Maps.newHashMap();

        List btDevices = bluetoothScanner.getDevices();
        for (DiscoveredDevice btDevice : (List<DiscoveredDevice>) btDevices) {
            RemoteDevice remote = toRemoteDevice(btDevice, null);

            if (remote != null) {
                results.put(remote.deviceId, remote);
            }
        }

        List devices = cloudRadar.getDevices();
        for (CloudDevice cloudDevice : (List<CloudDevice>) devices) {
            // Finds the Bluetooth entry with the same id so its address, sizes and lastSeen feed
            // the merged record.
            RemoteDevice local = (RemoteDevice) results.get(cloudDevice.deviceId);
            RemoteDevice remote = toRemoteDevice(cloudDevice, local);
            results.put(remote.deviceId, remote);

        }

        return results.values();
    }

    public Location getLocation() {
        // May be null before the first fix; DataSender checks for that before uploading.
        return cloudRadar.getLastLocation();
    }

    /**
     * Parcelable snapshot of a peer. When the record came from the cloud alone, address is null
     * and both screen sizes are -1.
     */
    public static class RemoteDevice implements Parcelable {
        public final String deviceId;

        public final String name;

        public final String address;

        public final int screenWidth;

        public final int screenHeight;

        /**
         * Not final and package-private, unlike the other fields.
         */
        long lastSeenMillis;

        public RemoteDevice(String deviceId, String name,
                            String address, int screenWidth, int screenHeight, long lastSeenMillis) {
            this.deviceId = deviceId;
            this.name = name;
            this.address = address;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.lastSeenMillis = lastSeenMillis;
        }

        public long getLastSeen() {
            return lastSeenMillis;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the Parcel constructor below, which reads the fields
         * back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deviceId);
            dest.writeString(name);
            dest.writeValue(address);
            dest.writeInt(screenWidth);
            dest.writeInt(screenHeight);
            dest.writeLong(lastSeenMillis);
        }

        /**
         * Android looks up this static CREATOR to rebuild a RemoteDevice from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new RemoteDeviceCreator();

        RemoteDevice(Parcel input) {
            deviceId = input.readString();
            name = input.readString();
            address = (String) input.readValue(String.class.getClassLoader());
            screenWidth = input.readInt();
            screenHeight = input.readInt();
            lastSeenMillis = input.readLong();
        }
    }
}
