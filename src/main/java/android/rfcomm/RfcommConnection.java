/*
 * Describes a client-side RFCOMM link: connect first, then read and write through its streams,
 * query the peer device, and close it through Closeable when done.
 */
package android.rfcomm;

import android.bluetooth.BluetoothDevice;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface RfcommConnection extends Closeable {
  public void connect() throws IOException;
  public InputStream getInputStream() throws IOException;
  public OutputStream getOutputStream() throws IOException;
  public BluetoothDevice getRemoteDevice();

}
