/*
 * Passes adapter state-change broadcasts to BluetoothSender, turning it on when the adapter is on
 * and off when it is off.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SenderStateReceiver extends BroadcastReceiver {
  final BluetoothSender sender;

  SenderStateReceiver(BluetoothSender sender) {
    this.sender = sender;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))  return;
    // A missing state extra gives ERROR, which matches neither case.
    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
    case BluetoothAdapter.STATE_ON:
      sender.turnOn();
      break;
    // Only STATE_OFF turns the sender off; STATE_TURNING_OFF is ignored, unlike in BtRadar.
    case BluetoothAdapter.STATE_OFF:
      sender.turnOff();
      break;
    }        
  }
}
