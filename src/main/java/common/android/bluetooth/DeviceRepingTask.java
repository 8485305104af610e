/*
 * Runs on BtRadar's scheduler for one device. It pings the device up to three times and merges any
 * reply. It then either drops the device if it is stale or schedules its next reping, and finally
 * logs the device table.
 */
package common.android.bluetooth;

import common.android.AppLog;
import common.android.messaging.proto.DataResponse;

class DeviceRepingTask implements Runnable {
  final BtRadar radar;
  private final DiscoveredDevice device;
  DeviceRepingTask(BtRadar radar, DiscoveredDevice device) {
    this.radar = radar;
    this.device = device;
  }

  @Override
  public void run() {
    DataResponse response = null;
    try {
      // An interrupt, such as the one sent by scheduler.shutdownNow(), ends the task without
      // rescheduling or expiring the device.
      response = radar.pingDevice(device.getBluetoothDevice(), 3);
    } catch (InterruptedException e) {
      AppLog.logThrowable(e);
      return;
    }
    if (response != null) {
      radar.onPingResult(device.address, device.getName(), response);
    }
    // Staleness is checked after the merge, so a successful ping refreshes lastSeen first. For
    // example, a device last seen 11 minutes ago that gives no reply is removed.
    if (device.isStale()) {
      synchronized (radar.devices) {
        // The pending future is cleared and the map entry removed under one lock, so other threads
        // never see half of the change.
        device.cancelPending();
        radar.devices.remove(device.address);
      }
      radar.expiredDeviceEvents.fire(device);
    } else {
      // The next reping is measured from now rather than from lastSeen.
      radar.scheduleReping(device, System.currentTimeMillis() + BtRadar.REPING_DELAY_MS);
    }
    radar.dumpDevices();    
  }
}
