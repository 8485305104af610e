/*
 * Receives adapter power and scan-mode broadcasts for BluetoothController and refreshes its
 * observable state on each one.
 */
package bumble.android;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {
  final BluetoothController controller;

  BluetoothStateReceiver(BluetoothController controller) {
    this.controller = controller;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    controller.refreshState();
    // Only a power-state change triggers the discoverable request, so a later drop in scan mode is
    // reported but not undone.
    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()) &&
        controller.adapter.isEnabled() && !controller.isDiscoverable()) {
      controller.requestDiscoverable();
    }
  }
}
