/*
 * Client-side handle on the bound BumbleService. onServiceConnected takes the service from the
 * ServiceBinder, and onServiceDisconnected clears it. Every other method calls that service with
 * no null check, so callers must check isConnected first.
 */
package bumble.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import bumble.android.data.StoredImage;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class BumbleServiceConnection implements ServiceConnection {

    private BumbleService service;

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // The binder must be a ServiceBinder; any other IBinder fails this cast.
        service = ((ServiceBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        service = null;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void startDiscovery() {
        service.startDiscovery();
    }

    public void stopDiscovery() {
        service.stopDiscovery();
    }

    public boolean isDiscovering() {
        return service.isDiscovering();
    }

    public String getDebugInfo() {
        return service.getDebugInfo();
    }

    public void resetBluetooth() {
        service.resetBluetooth();
    }

    public List getDevices() {
        // Copies the devices into a new ArrayList, so the caller holds a snapshot rather than the
        // service's live iterable.
        return Lists.newArrayList(service.nearbyDevices());
    }

    public void addAsset(StoredImage asset) {
        service.processNewAsset(asset);
    }

    public void shareAssetsWith(String deviceId) {
        // The id is resolved to a device here, so callers pass only the string.
        service.shareAssetsWith(service.findDeviceById(deviceId));
    }

    public Map getKnownAssets() {
        // Immutable copy taken at call time, so later changes to knownAssets do not show in it.
        return ImmutableMap.copyOf(service.knownAssets);
    }
}
