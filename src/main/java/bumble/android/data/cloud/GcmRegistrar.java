/*
 * Obtains a push registration id and keeps it in a private file store. start registers a
 * connectivity receiver and tries to register if no id is stored, and each connectivity change
 * retries while the id is still missing. Registration runs in a RegisterTask only while connected;
 * the task saves the id and hands it to the cloud client.
 */
package bumble.android.data.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import common.android.AppLog;
import common.io2.FileStore;

import java.io.IOException;

public class GcmRegistrar {

	final CloudClient cloudClient;
	final Context context;

	final GoogleCloudMessaging gcm;

	private final BroadcastReceiver connectivityReceiver = new RegistrationRetryReceiver(
			this);

	private final FileStore registrationStore;

	private final ConnectivityManager connectivityManager;

	public GcmRegistrar(Context context) {
		this.context = context;
		cloudClient = new CloudClient(context);

		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		gcm = GoogleCloudMessaging.getInstance(context);
		registrationStore = new FileStore(context.getDir("GcmClient",
				Context.MODE_PRIVATE));
	}

	private boolean isNetworkConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		return info != null && info.isConnected();
	}

	/**
	 * Returns null when the file cannot be read, which start and the retry receiver both treat as
	 * not yet registered.
	 */
	public String getRegistrationId() {
		String registrationId = null;
		try {
			registrationId = registrationStore.readText("registrationId");
		} catch (IOException e) {
			AppLog.logThrowable(e);
		}

		return registrationId;
	}

	final void saveRegistrationId(String registrationId) {
		try {
			registrationStore.writeText("registrationId", registrationId);
		} catch (IOException e) {
			// TODO: give the caller a chance to handle this error..
			AppLog.logThrowable(e);
		}
	}

	final void register() {
		if (isNetworkConnected()) {
			// Skipped when offline; the receiver retries on a later connectivity change.
			new RegisterTask(this).execute(new Void[] { null, null, null });
		}
	}

	public void start() {
		IntentFilter connectivityFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(connectivityReceiver, connectivityFilter);

		// Just in case it wasn't registered before, let's try now.
		if (getRegistrationId() == null) {
			register();
		}
	}
}
