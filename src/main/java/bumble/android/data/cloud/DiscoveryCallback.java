/*
 * Applies a discovery response to the radar: each listed device other than this one is added to
 * the shared map and announced on the found bus, or has its last-seen time refreshed, then stale
 * devices are pruned and the discovering flag is cleared.
 */
package bumble.android.data.cloud;

import bumble.android.ui.SettingsActivity;
import bumble.assets.proto.DeviceRecord;
import bumble.assets.proto.DiscoverResponse;

import common.android.AppLog;
import common.codec.ResultCallback;

import java.util.List;

class DiscoveryCallback implements ResultCallback {
	final CloudRadar radar;

	DiscoveryCallback(CloudRadar radar) {
		this.radar = radar;
	}

	public void onResponse(DiscoverResponse response) {
		for (DeviceRecord deviceProto : (List<DeviceRecord>) response.getDevicesList()) {
			if (deviceProto.getDeviceId().equals(SettingsActivity.getAndroidId(radar.context))) {
				// skip self discovery
				continue;
			}

			// Last-seen comes from the radar clock rather than the response, so a listed device
			// stays fresh for one rotation interval.
			CloudDevice device = (CloudDevice)radar.devices.get(deviceProto.getDeviceId());
			if (device == null) {
				device = new CloudDevice(radar, deviceProto.getDeviceId(),
						deviceProto.getDeviceName(), radar.clock.now());
				radar.devices.put(deviceProto.getDeviceId(), device);

				radar.deviceFoundBus.fire(device);

				AppLog.logInfo("New device found: " + device.deviceName);
			} else {
				device.refreshLastSeen();
			}
		}

		radar.pruneStaleDevices();

		radar.discovering.setValue(false);
	}
	@Override
	public void onResult(Object result) {
		onResponse((DiscoverResponse) result);
	}
}
