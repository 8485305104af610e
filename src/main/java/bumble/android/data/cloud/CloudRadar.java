/*
 * Turns location fixes into presence reports for a cloud service and keeps a map of other devices
 * that the service reports nearby. onLocationChanged passes a fix to applyLocation, which sends
 * one report per new identifier key, interpolating between close, recent fixes, and then runs
 * discover. Reports made while offline, or refused by the service, are written to a private file
 * queue that flushQueue replays once connected. DiscoveryCallback fills the shared devices map and
 * fires the found bus, while pruneStaleDevices drops entries not seen within one rotation interval
 * and fires the lost bus. start and stop use the running flag so listeners and the receiver are
 * registered once.
 */
package bumble.android.data.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bumble.assets.proto.ExpiringIdentifier;
import bumble.assets.proto.ScalarValue;
import bumble.assets.proto.ScalarValueBuilder;
import bumble.assets.proto.ScalarValueList;
import bumble.assets.proto.ScalarValueListBuilder;
import bumble.android.ui.AppPreferences;
import bumble.android.ui.SettingsActivity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import common.android.AppLog;
import common.event.ObservableValue;
import common.event.OneArgEventBus;
import common.io2.Clock;
import common.io2.FileStore;
import common.io2.WallClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CloudRadar {
	final Context context;

	private final ConnectivityManager connectivityManager;
	private final LocationManager locationManager;

	/**
	 * Holds one file per queued request, named by a random UUID; an entry stays until a flush of
	 * it succeeds.
	 */
	final FileStore pendingQueue;

	private final CloudClient cloudClient;
	final Clock clock;

	// The key from the most recent presence update
	public static ExpiringIdentifier lastKey;

	public final OneArgEventBus deviceFoundBus = OneArgEventBus.create();
	public final OneArgEventBus deviceLostBus = OneArgEventBus.create();

	/**
	 * True from the moment discover sends a request until DiscoveryCallback handles the response.
	 */
	public final ObservableValue discovering = ObservableValue
			.create(false);

	/**
	 * Maps deviceId to CloudDevice; DiscoveryCallback adds and refreshes entries and
	 * pruneStaleDevices removes them.
	 */
	final Map devices = Maps.newHashMap();

	private boolean running;

	private Location lastLocation;

	private final LocationListener newLocationListener() {
		return new LocationUpdateListener(this);
	}

	private final LocationListener gpsListener = newLocationListener();

	private final LocationListener networkListener = newLocationListener();

	private final LocationListener passiveListener = newLocationListener();

	private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	/**
	 * Takes the client and clock as arguments so they can be replaced; the public constructor
	 * supplies a real client and a WallClock.
	 */
	CloudRadar(Context context, CloudClient cloudClient, Clock clock) {
		this.context = context;
		this.cloudClient = cloudClient;
		this.clock = clock;

		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		pendingQueue = new FileStore(context.getDir("CloudRadarPendingQueue",
				Context.MODE_PRIVATE));
	}

	public CloudRadar(Context context) {
		this(context, new CloudClient(context), new WallClock());
	}

	public Location getLastLocation() {
		return lastLocation;
	}

	/**
	 * Each provider gets a fresh listener rather than one of the three fields, so
	 * stopLocationUpdates does not remove these one-shot requests.
	 */
	public void requestSingleFix() {
		locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER,
				newLocationListener(), context.getMainLooper());

		locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
				newLocationListener(), context.getMainLooper());
	}

	/**
	 * GPS and network fixes are requested at most every 3 minutes with no minimum distance; the
	 * passive provider, at interval 0, receives fixes whenever another requester causes one.
	 */
	private void startLocationUpdates() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				TimeUnit.MINUTES.toMillis(3), 0, gpsListener);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				TimeUnit.MINUTES.toMillis(3), 0, networkListener);
		locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
				TimeUnit.MINUTES.toMillis(0), 0, passiveListener);
	}

	private void stopLocationUpdates() {
		locationManager.removeUpdates(gpsListener);
		locationManager.removeUpdates(networkListener);
		locationManager.removeUpdates(passiveListener);
	}

	private boolean isNetworkConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		return info != null && info.isConnected();
	}

	/**
	 * Discovery runs only when the fix yields a new key, so repeated fixes that give the same key
	 * send nothing.
	 */
	boolean onLocationChanged(Location newLocation) {
		boolean changed = applyLocation(newLocation);
		if (changed) {
			discover();
		}
		return changed;
	}

	private static com.google.common.geometry.S2LatLng toLatLng(Location location) {
		return com.google.common.geometry.S2LatLng
				.fromDegrees(location.getLatitude(), location.getLongitude());
	}

	/**
	 * A null location gives a null key, which applyLocation uses when there is no usable previous
	 * fix.
	 */
	private static ExpiringIdentifier toCloudKey(Location location) {
		return location == null ? null : ExpiringIdentifier.generate(
				toLatLng(location), location.getTime());
	}

	private double distanceMeters(Location a, Location b) {
		return com.google.common.geometry.S2LatLng.fromDegrees(a.getLatitude(), a.getLongitude()).getEarthDistance(
				com.google.common.geometry.S2LatLng.fromDegrees(b.getLatitude(), b.getLongitude()));
	}

	/**
	 * Clearing lastLocation first makes applyLocation treat the old fix as having no predecessor,
	 * so it sends one report for it and stores it again without running discovery; with no stored
	 * fix both keys are null and nothing happens.
	 */
	public void resetLocation() {
		Location previous = lastLocation;
		lastLocation = null;
		applyLocation(previous);
	}

	private boolean applyLocation(Location newLocation) {
		// Stays null unless the stored fix passes both checks below; the age check reads the
		// system clock, not the injected clock.
		Location previousLocation = null;

		// Only interpolate from the previous location if it is less than
		// 3 hours old and within 2 km of the new location.
		if (lastLocation != null
				&& (System.currentTimeMillis() - lastLocation.getTime() < TimeUnit.HOURS
						.toMillis(3))
				&& distanceMeters(newLocation, lastLocation) < 2000.0) {
			previousLocation = lastLocation;
		}

		ExpiringIdentifier newKey = toCloudKey(newLocation);
		ExpiringIdentifier oldKey = toCloudKey(previousLocation);
		// Example: with no usable previous fix, oldKey is null, so any fix whose key is non-null
		// goes on to report.
		if (com.google.common.base.Objects.equal(newKey, oldKey)) {
			// Nothing to do here.
			return false;
		}

		if (previousLocation == null) {
			sendPresence(LocationSample.fromLocation(newLocation).point);
		} else {
			// Keys the interpolated samples by identifier so samples sharing one are reported
			// once, in HashMap order rather than path order; for example, fixes 400 m apart give
			// five samples, and samples that share a key send a single report.
			Map samples = Maps.newHashMap();
			for (LocationSample sample : (List<LocationSample>) LocationSample.interpolate(
					LocationSample.fromLocation(previousLocation),
					LocationSample.fromLocation(newLocation))) {
				samples.put(
						ExpiringIdentifier.generate(sample.point, sample.time),
						sample);
			}
			for (LocationSample sample : (Collection<LocationSample>) samples.values()) {
				sendPresence(sample.point);
			}
		}

		// Updated only after the reports are sent; lastKey is a static shared by every instance.
		lastLocation = newLocation;
		lastKey = toCloudKey(lastLocation);

		return true;
	}

	/**
	 * Stamps the report with the injected clock rather than the fix time, and leaves out
	 * coordinates when location is null.
	 */
	private void sendPresence(com.google.common.geometry.S2LatLng location) {
		String id = SettingsActivity.getAndroidId(context);
		String name = AppPreferences.getInstance(context).getPhotographerName();
		ScalarValueBuilder builder = ScalarValue.newBuilder();
		builder.setDeviceId(id);
		builder.setDeviceName(name);
		builder.setPresentAtMillis(clock.now());

		if (location != null) {
			builder.setLatDegrees(location.latDegrees());
			builder.setLngDegrees(location.lngDegrees());
		}

		// Offline reports go straight to the file queue; failures while online are queued
		// afterwards by PresenceSendCallback, which rebuilds from the same builder.
		if (!isNetworkConnected()) {
			queueRequest(ImmutableList.of(builder.build()));
			return;
		}

		cloudClient.setPresence(ImmutableList.of(builder.build()), new PresenceSendCallback(this, builder));
	}

	/**
	 * Each call writes one new queue file; if the write fails, the request is logged and dropped.
	 */
	void queueRequest(List requests) {
		ScalarValueListBuilder builder = ScalarValueList.newBuilder();
		builder.addAllItems(requests);
		try {
			pendingQueue
					.writeMessage(UUID.randomUUID().toString(), builder.build());
		} catch (IOException e) {
			AppLog.logError("Failed in setPresenceLater", e);
		}
	}

	public void discover() {
		AppLog.logInfo("Discovering on cloud");
		// Pruning runs even when offline or without a location, so stale devices are dropped on
		// every call.
		pruneStaleDevices();

		if (!isNetworkConnected()) {
			return;
		}

		if (lastLocation == null) {
			AppLog.logInfo("Skipping discovery. Location not set");
			return;
		}

		AppLog.logInfo("discovering...");
		// Set before the request so observers see discovery in progress; DiscoveryCallback resets
		// it.
		discovering.setValue(true);

		com.google.common.geometry.S2LatLng location = com.google.common.geometry.S2LatLng.fromDegrees(lastLocation.getLatitude(),
				lastLocation.getLongitude());
		cloudClient.discover(location, new DiscoveryCallback(this));
	}

	/**
	 * Returns a copy, so callers can keep it while the map changes.
	 */
	public List getDevices() {
		return Lists.newArrayList(devices.values());
	}

	final void pruneStaleDevices() {
		// Iterates over a copy because entries are removed inside the loop; for example, a device
		// with lastSeen 1000 is removed once now exceeds 1000 plus the rotation interval.
		for (CloudDevice device : (ArrayList<CloudDevice>) Lists.newArrayList(devices.values())) {
			if ((clock.now() - device.lastSeen) > ExpiringIdentifier.ROTATION_INTERVAL_MS) {
				devices.remove(device.deviceId);
				deviceLostBus.fire(device);
			}
		}
	}

	final void flushQueue() {
		AppLog.logInfo("flushing CloudRadar...");
		if (!isNetworkConnected()) {
			return;
		}

		int requests = 0;
		// Lists every stored request; PresenceFlushCallback deletes an entry only on success, so
		// failures stay queued for the next flush.
		for (String requestId : (List<String>) pendingQueue.listPaths("")) {
			ScalarValueList request;


			try {
				request = (ScalarValueList) pendingQueue.readMessage(requestId,
						ScalarValueList.getDefaultInstance());
			} catch (IOException e) {
				// TODO: do something less dissmissive
				AppLog.logThrowable(e);
				// An unreadable entry is skipped and left in the queue.
				continue;
			}

			// Counts requests sent, not requests confirmed.
			requests++;
			cloudClient.setPresence(request.getItemsList(), new PresenceFlushCallback(this, requestId));
		}

		AppLog.logInfo("Flushing %d requests", requests);
	}

	public void start() {
		// Listeners and the receiver are registered once per start and stop pair, while discover
		// and flushQueue run on every call.
		if (!running) {
			running = true;
			startLocationUpdates();

			IntentFilter connectivityFilter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(connectivityReceiver, connectivityFilter);
		}

		discover();
		flushQueue();
	}

	public void stop() {
		// Unregisters only what start registered, so a second call does nothing.
		if (running) {
			running = false;
			stopLocationUpdates();

			context.unregisterReceiver(connectivityReceiver);
		}
	}
}
