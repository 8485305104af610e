/*
 * Registers for push messages on a background thread and saves the returned id, then on the main
 * thread sends a non-null id, together with the id from SettingsActivity.getAndroidId, to the
 * cloud client.
 */
package bumble.android.data.cloud;

import android.os.AsyncTask;

import bumble.android.ui.SettingsActivity;

import common.android.AppLog;

import java.io.IOException;

class RegisterTask extends AsyncTask {

	final GcmRegistrar owner;

	RegisterTask(GcmRegistrar owner) {
		this.owner = owner;
	}

	/**
	 * An IOException is logged and yields null, so nothing is stored or sent and a later
	 * connectivity change retries.
	 */
	protected String registerInBackground(Void... params) {
		try {
			String registrationId = owner.gcm.register("GCM_SENDER_ID");
			owner.saveRegistrationId(registrationId);
			return registrationId;
		} catch (IOException e) {
			// TODO: Handle this better. Probably needs to reschedule
			// registration for later.
			AppLog.logThrowable(e);
			return null;
		}
	}

	protected void onRegistered(String registrationId) {
		if (registrationId != null) {
			// TODO: Insentivize the user to enable push??
			owner.cloudClient.setPushToken(registrationId, SettingsActivity
					.getAndroidId(owner.context));
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return registerInBackground((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object registrationId) {
		onRegistered((String) registrationId);
	}
}
