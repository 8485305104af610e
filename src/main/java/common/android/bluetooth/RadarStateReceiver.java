/*
 * Passes each adapter state-change broadcast to BtRadar.onAdapterState(), which starts or stops
 * the radar.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RadarStateReceiver extends BroadcastReceiver {
  final BtRadar radar;

  RadarStateReceiver(BtRadar radar) {
    this.radar = radar;
  }


  @Override
  public void onReceive(Context context, Intent intent) {
    if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) return;
    // A missing state extra gives ERROR, which onAdapterState() ignores.
    radar.onAdapterState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)); 
  }
}
