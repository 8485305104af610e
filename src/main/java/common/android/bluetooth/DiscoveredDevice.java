/*
 * One entry in BtRadar's device table. The address is fixed, while name, lastSeen and payload are
 * overwritten from ping results. The entry holds at most one pending reping future.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.concurrent.Future;

public class DiscoveredDevice {
  public final String address;
  /** Human readable name. */
  String name;
  /**
   * A timestamp in milliseconds, taken either from a peer's report or from the local clock; it is
   * 0 until the first update.
   */
  long lastSeen;
  byte[] payload;
  private Future pendingCheck;

  public DiscoveredDevice(String address) {
    this.address = address;
  }

  final void update(long timeStamp, byte[] payload) {
    this.lastSeen = timeStamp;
    this.payload = payload;
  }

  final BluetoothDevice getBluetoothDevice() {
    return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
  }

  public long getLastSeen() {
    return lastSeen;
  }

  public boolean isStale() {
    // With STALE_DEVICE_MS = 600000, a device whose lastSeen is 0 or more than ten minutes old
    // counts as stale.
    return System.currentTimeMillis() - lastSeen > BtRadar.STALE_DEVICE_MS;
  }

  public byte[] getPayload() {
    return payload;
  }

  public String getName() {
    return name;
  }

  public void replacePending(Future pending) {
    // The old future is cancelled before the new one is stored, so only the latest reping can run.
    cancelPending();
    this.pendingCheck = pending;
  }

  public void cancelPending() {
    if (pendingCheck != null) {
      // Passing true also interrupts the task if it is already running.
      pendingCheck.cancel(true);
      pendingCheck = null;
    }
  }
}
