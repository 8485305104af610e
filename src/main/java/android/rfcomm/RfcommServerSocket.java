/*
 * Wraps an Android BluetoothServerSocket as an RfcommServer. close goes straight to the native
 * socket, and each connection it accepts is wrapped in a new RfcommSocket.
 */
package android.rfcomm;

import android.bluetooth.BluetoothServerSocket;

import java.io.Closeable;
import java.io.IOException;

public class RfcommServerSocket implements RfcommServer, Closeable {

  private final BluetoothServerSocket serverSocket;

  public RfcommServerSocket(BluetoothServerSocket serverSocket) {
    this.serverSocket = serverSocket;
  }

  @Override
  public void close() throws IOException {
    serverSocket.close();
  }

  @Override
  public RfcommConnection accept(int timeoutSec) throws IOException {
    // The native accept throws IOException on timeout or failure, so a returned RfcommSocket holds
    // a socket that has already been accepted and connected.
    return new RfcommSocket(serverSocket.accept(timeoutSec));
  }

}
