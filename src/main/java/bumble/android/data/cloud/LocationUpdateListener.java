/*
 * Forwards each location fix from the platform location service straight to the CloudRadar given
 * at construction, with no filtering or buffering here.
 */
package bumble.android.data.cloud;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands every fix to the radar. Provider and status changes are ignored.
 */
class LocationUpdateListener implements LocationListener {

	/**
	 * Set once; every fix goes to this radar.
	 */
	final CloudRadar radar;

	LocationUpdateListener(CloudRadar radar) {
		this.radar = radar;
	}

	@Override
	public void onLocationChanged(Location location) {
		radar.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
