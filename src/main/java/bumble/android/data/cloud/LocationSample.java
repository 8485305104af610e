package bumble.android.data.cloud;

import android.location.Location;

import bumble.assets.proto.ExpiringIdentifier;

import com.google.common.collect.Lists;

import java.util.List;

public class LocationSample {
	public final com.google.common.geometry.S2LatLng point;
	public final long time;

	public static LocationSample fromLocation(Location location) {
		return new LocationSample(com.google.common.geometry.S2LatLng.fromDegrees(
				location.getLatitude(), location.getLongitude()),
				location.getTime());
	}

	public LocationSample(com.google.common.geometry.S2LatLng point, long time) {
		this.point = point;
		this.time = time;
	}

	private static final double DISTANCE_STEP_METERS = 100;
	private static final double TIME_STEP_MS = ExpiringIdentifier.ROTATION_INTERVAL_MS;

	/**
	 * Returns samples evenly spaced from lastLocation to nextLocation, both ends included. The
	 * step count is the larger of the 100 m count and the rotation interval count.
	 */
	public static List interpolate(LocationSample lastLocation,
			LocationSample nextLocation) {
		// Interpolate between the lastLocation and the nextLocation.
		int nearbySteps = (int)(lastLocation.point.getEarthDistance(nextLocation.point)
				/ DISTANCE_STEP_METERS);

		int timeSteps = (int)((nextLocation.time - lastLocation.time)
				/ TIME_STEP_MS);

		// Example: two fixes 400 m apart within one interval give max(4, 0) = 4 steps and five
		// samples. If both counts are 0, one step gives the two ends.
		int steps = Math.max(1, Math.max(nearbySteps, timeSteps));

		List newLocations = Lists.newArrayList();

		// The interpolation is linear in latitude and longitude rather than
		// along a great circle arc; the error is small at these distances.
		for (int step = 0; step <= steps; step++) {
			double fraction = (double) step / steps;
			com.google.common.geometry.S2LatLng point = com.google.common.geometry.S2LatLng.fromDegrees(lastLocation.point.latDegrees()
					+ fraction *
					(nextLocation.point.latDegrees() - lastLocation.point.latDegrees()),
					lastLocation.point.lngDegrees()
							+ fraction *
							(nextLocation.point.lngDegrees() - lastLocation.point
									.lngDegrees()));

			long time = (long)(lastLocation.time
					+ fraction *
					(nextLocation.time - lastLocation.time));

			newLocations.add(new LocationSample(point, time));
		}
		return newLocations;
	}
}
