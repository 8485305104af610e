/*
 * Binder handed to bound clients; BumbleServiceConnection casts it back to reach the
 * BumbleService.
 */
package bumble.android;

import android.os.Binder;

class ServiceBinder extends Binder {
    final BumbleService service;

    ServiceBinder(BumbleService service) {
        this.service = service;
    }

    BumbleService getService() {
        return service;
    }
}
