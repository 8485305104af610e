/*
 * Holds one device that discovery reported, with a last-seen time that CloudRadar's pruning
 * compares with its clock and that refreshLastSeen resets from the owner's clock.
 */
package bumble.android.data.cloud;

public class CloudDevice {
	final CloudRadar owner;
	public final String deviceId;
	public final String deviceName;
	long lastSeen;

	public CloudDevice(CloudRadar owner, String deviceId,
			String deviceName, long lastSeen) {
		this.owner = owner;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.lastSeen = lastSeen;
	}

	public long getLastSeen() {
		return lastSeen;
	}

	final void refreshLastSeen() {
		lastSeen = owner.clock.now();
	}
}
