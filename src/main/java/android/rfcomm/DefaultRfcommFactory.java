/*
 * Creates RFCOMM endpoints through the platform Bluetooth API. Both methods request insecure
 * sockets and wrap each native socket in this package's RfcommSocket or RfcommServerSocket
 * adapter.
 */
package android.rfcomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.UUID;

public class DefaultRfcommFactory implements RfcommFactory {

  @Override
  public RfcommConnection connect(BluetoothDevice device, UUID uuid) throws IOException {
    // The socket returned here is not yet connected; callers must invoke connect() on it before
    // opening its streams.
    return new RfcommSocket(device.createInsecureRfcommSocketToServiceRecord(uuid));
  }

  @Override
  public RfcommServer listen(String name, UUID uuid) throws IOException {
    final BluetoothServerSocket nativeServerSocket =
        BluetoothAdapter.getDefaultAdapter()
            .listenUsingInsecureRfcommWithServiceRecord(name, uuid);
    return new RfcommServerSocket(nativeServerSocket);
  }
}
