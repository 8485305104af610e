/*
 * Retries registration on each broadcast it receives until a registration id is stored.
 */
package bumble.android.data.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegistrationRetryReceiver extends BroadcastReceiver {

	final GcmRegistrar owner;

	RegistrationRetryReceiver(GcmRegistrar owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner.getRegistrationId() == null) {
			owner.register();
		}
	}
}
