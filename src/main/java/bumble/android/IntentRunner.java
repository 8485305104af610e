/*
 * Completion callback that holds its intent until the work reports done, then passes it to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package bumble.android;

import android.content.Intent;

import bumble.android.data.cloud.GcmBroadcastReceiver;

import common.codec.Callback;

class IntentRunner implements Callback {
    final BumbleService service;

    private final Intent intent;

    IntentRunner(BumbleService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onComplete() {
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
