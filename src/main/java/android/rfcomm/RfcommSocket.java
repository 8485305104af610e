/*
 * Wraps an Android BluetoothSocket as an RfcommConnection, forwarding every call unchanged to that
 * one socket, so closing the wrapper closes the native socket. Sockets from a server's accept are
 * already connected, while those from a factory's connect still need connect() before their
 * streams are usable.
 */
package android.rfcomm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RfcommSocket implements RfcommConnection, Closeable {

  private final BluetoothSocket socket;

  public RfcommSocket(BluetoothSocket socket) {
    this.socket = socket;
  }

  @Override
  public void close() throws IOException {
    socket.close();
  }

  @Override
  public void connect() throws IOException {
    // Blocks until the link is established or fails; a failure is reported as IOException.
    socket.connect();
  }

  @Override
  public InputStream getInputStream() throws IOException {
    return socket.getInputStream();
  }

  @Override
  public OutputStream getOutputStream() throws IOException {
    return socket.getOutputStream();
  }

  @Override
  public BluetoothDevice getRemoteDevice() {
    return socket.getRemoteDevice();
  }
}
