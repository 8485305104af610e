/*
 * A closeable RFCOMM listener whose accept call waits, up to a timeout, for one incoming
 * connection.
 */
package android.rfcomm;

import java.io.Closeable;
import java.io.IOException;

public interface RfcommServer extends Closeable {
  public RfcommConnection accept(int timeout) throws IOException;
}
