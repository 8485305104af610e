/*
 * Receives the adapter broadcasts registered by BluetoothDiscovery.register() and turns them into
 * discovery state. A started broadcast blocks the sender gate and fires discoveryStarted, while
 * each found broadcast adds a device to the owner's set. A finished broadcast unblocks the gate,
 * fires discoveryFinished with a snapshot of the set, and then clears it. When the adapter goes
 * off or starts turning off, the set is cleared and the gate unblocked.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.collect.ImmutableList;

import common.android.AppLog;
import common.android.log.EventLogger;

class DiscoveryReceiver extends BroadcastReceiver {
  final BluetoothDiscovery owner;

  DiscoveryReceiver(BluetoothDiscovery owner) {
    this.owner = owner;
  }

  /**
   * Tracks the discovery state, collects the devices found and, when
   * discovery finishes, hands them to the owner's listeners.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
      // An already-blocked gate means this discovery was already counted, either by register() or
      // by an earlier started broadcast, so discoveryStarted fires only once.
      if (BluetoothDiscovery.senderGate.isBlocked()) return;     
      AppLog.logInfo("Discovery started...");
      BluetoothDiscovery.senderGate.block();
      owner.discoveryStarted.fire();

      EventLogger.log("startDiscovery");
      
    } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
      BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
      // Uses the same lock as scan() and the finished branch; because it is a set, a device
      // reported twice is stored once.
      synchronized (owner.devices) {
        owner.devices.add(device);
      }
      AppLog.logInfo("Discovered device: " + device.getName());

    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
      BluetoothDiscovery.senderGate.unblock();
      synchronized (owner.devices) {
        AppLog.logInfo("Discovery finished. Discovered device: "
            + owner.devices.size());
        // An immutable copy is passed to listeners so the list they receive is unaffected by the
        // clear() that follows.
        owner.discoveryFinished.fire(ImmutableList.copyOf(owner.devices));
        owner.devices.clear();
      }
      
      EventLogger.log("finishedDiscovery");
  
    } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
      // If the extra is missing, the default ERROR matches neither case and nothing happens.
      int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
      switch (state) {
      case BluetoothAdapter.STATE_OFF:
      case BluetoothAdapter.STATE_TURNING_OFF:
        owner.devices.clear();
        // Unblocks the gate here so it does not stay blocked if no finished broadcast follows the
        // power-off.
        BluetoothDiscovery.senderGate.unblock();
        break;
      }
    }
  }
}
