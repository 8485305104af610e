package android.rfcomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.net.LocalSocket;
import android.os.ParcelFileDescriptor;

import common.android.FileDescriptorUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

/**
 * On 4.4.2-4.4.4 closing a BluetoothSocket leaves its file descriptor open, so every connection
 * leaks one. Connections made here close that descriptor themselves after the platform close.
 */
public class KitKatRfcommFactory implements RfcommFactory {

  @Override
  public RfcommConnection connect(BluetoothDevice device, UUID uuid) throws IOException {
    return new KitKatRfcommSocket(device.createInsecureRfcommSocketToServiceRecord(uuid));
  }

  @Override
  public RfcommServer listen(String name, UUID uuid) throws IOException {
    final BluetoothServerSocket nativeServerSocket =
        BluetoothAdapter.getDefaultAdapter()
            .listenUsingInsecureRfcommWithServiceRecord(name, uuid);
    return new RfcommServerSocket(nativeServerSocket) {
      @Override
      public RfcommConnection accept(int timeoutSec) throws IOException {
        return new KitKatRfcommSocket(nativeServerSocket.accept(timeoutSec));
      }
    };
  }

  private static class KitKatRfcommSocket extends RfcommSocket {
    private final BluetoothSocket socket;

    KitKatRfcommSocket(BluetoothSocket socket) {
      super(socket);
      this.socket = socket;
    }

    @Override
    public void close() throws IOException {
      // Taken before the platform close, which drops its reference to the local socket.
      ParcelFileDescriptor descriptor = localDescriptor();
      try {
        super.close();
      } finally {
        if (descriptor != null) {
          descriptor.close();
        }
      }
    }

    /**
     * The descriptor of the platform's hidden local socket, or null when the socket is not
     * connected or the field cannot be read.
     */
    private ParcelFileDescriptor localDescriptor() {
      try {
        Field field = BluetoothSocket.class.getDeclaredField("mSocket");
        field.setAccessible(true);
        LocalSocket localSocket = (LocalSocket) field.get(socket);
        return localSocket == null
            ? null : FileDescriptorUtils.toParcelFileDescriptor(localSocket.getFileDescriptor());
      } catch (Exception e) {
        return null;
      }
    }
  }
}
