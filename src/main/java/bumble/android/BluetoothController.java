/*
 * Tracks whether Bluetooth is both on and discoverable, publishes that in enabledState, and moves
 * the user toward that state. Turning on and becoming discoverable are separate steps. enable
 * switches the adapter on, and once BluetoothStateReceiver sees the power change it asks for
 * discoverability. startListening and stopListening mark the period during which broadcasts keep
 * enabledState up to date.
 */
package bumble.android;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import common.event.ObservableValue;

public class BluetoothController {
  /**
   * Starts as null, meaning unknown, and is set in the constructor. It is true only when the
   * adapter is on and in connectable-discoverable scan mode.
   */
  public final ObservableValue<Boolean> enabledState = ObservableValue.create(null);

  final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  private final Context context;
  private final BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);

  public BluetoothController(Context context) {
    this.context = context;
    refreshState();
  }

  final void refreshState() {
    enabledState.setValue(
        adapter.isEnabled() && isDiscoverable());
  }

  public void startListening() {
    IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
    context.registerReceiver(stateReceiver, filter);
    // Refreshes again after registering, since changes made while no receiver was registered
    // produced no update.
    refreshState();
  }

  public void stopListening() {
    // Must follow a startListening call, because unregistering a receiver that is not registered
    // throws IllegalArgumentException.
    context.unregisterReceiver(stateReceiver);
  }

  public void enable(boolean askFirst) {
    if (askFirst) {
      AlertDialog.Builder dialog = new AlertDialog.Builder(context);
      dialog.setTitle("Enable Bluetooth?");
      dialog.setMessage("Bumble wants to turn Bluetooth on to be able to exchange photos " +
          "with friends nearby. Enable Bluetooth now?");
      dialog.setPositiveButton("Yes", new BluetoothEnableListener(this));
      dialog.setNegativeButton("Cancel", null);
      dialog.create().show();
    } else {
      // Without asking, each call takes only one step: it powers the adapter on if it is off, or
      // else requests discoverability if needed. When both already hold, it does nothing.
      if (!adapter.isEnabled()) {
        adapter.enable();
      } else if (!isDiscoverable()) {
        requestDiscoverable();
      }
    }
  }

  final boolean isDiscoverable() {
    return adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
  }

  final void requestDiscoverable() {
    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
    // A duration of 0 asks for discoverability with no timeout.
    intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
    context.startActivity(intent);
  }
}
