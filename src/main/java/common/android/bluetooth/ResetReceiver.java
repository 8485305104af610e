/*
 * Drives BluetoothResetter's power cycle. On STATE_OFF it records the time and enables the
 * adapter. On STATE_ON it unregisters itself and calls the listener, which ends the reset.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.android.AppLog;

class ResetReceiver extends BroadcastReceiver {
  final BluetoothResetter resetter;

  ResetReceiver(BluetoothResetter resetter) {
    this.resetter = resetter;
  }


  @Override
  public void onReceive(Context context, Intent intent) {
    if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))  return;
    // Reads the adapter's current state rather than the broadcast extra.
    switch (resetter.adapter.getState()) {
    case BluetoothAdapter.STATE_OFF:
      // A non-zero enableTime records that the OFF state was actually seen.
      resetter.enableTime = System.currentTimeMillis();
      if (!resetter.adapter.enable()) AppLog.logError("Failed enabling bluetooth");
      break;
    case BluetoothAdapter.STATE_ON:
      // Reaching ON with enableTime still 0 means the adapter never reported OFF.
      if (resetter.enableTime == 0)
        AppLog.logError("Could not turn bluetooth off!!! Device needs to be powered off");
      // After this, no registered receiver refers to the resetter, so no further state changes are
      // handled.
      context.unregisterReceiver(resetter.stateReceiver);
      if (resetter.listener != null) resetter.listener.onComplete();
      break;
    }
  }
}
