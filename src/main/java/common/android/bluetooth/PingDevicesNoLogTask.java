/*
 * Submitted by BtRadar.pingKnownDevices(). It pings each listed device in order, up to three
 * attempts each, merges every reply, and always clears discoveryState when it finishes.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothDevice;

import common.android.AppLog;
import common.android.messaging.proto.DataResponse;

import java.util.List;

class PingDevicesNoLogTask implements Runnable {
  final BtRadar radar;
  private final List devices;
  PingDevicesNoLogTask(BtRadar radar, List devices) {
    this.radar = radar;
    this.devices = devices;
  }

  @Override
  public void run() {
    try {
      for (BluetoothDevice device : (List<BluetoothDevice>) devices) {
        DataResponse response = radar.pingDevice(device, 3); 
        if (response != null) {
          radar.onPingResult(device.getAddress(), device.getName(), response);
        }
      }
    } catch (InterruptedException e) {
      AppLog.logThrowable(e);
    } finally {
      // Runs on every exit path, including exceptions that propagate.
      radar.discoveryState.setValue(false);
    }
  }
}
