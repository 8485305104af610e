/*
 * Creates RFCOMM client connections to a device's service UUID, and servers that listen under a
 * service name and UUID.
 */
package android.rfcomm;

import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.util.UUID;

public interface RfcommFactory {
  RfcommConnection connect(BluetoothDevice device, UUID uuid) throws IOException;
  RfcommServer listen(String name, UUID uuid) throws IOException;
}
