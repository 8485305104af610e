/*
 * Handles one accepted connection: reads a varint length prefix and exactly that many bytes,
 * answers with a single zero byte, closes the connection, then reports the bytes, the elapsed
 * nanoseconds and any error through server.receivedEvents.
 */
package common.android.bluetooth;

import common.android.AppLog;
import common.android.IoUtils;
import common.io2.Varint;
import java.io.IOException;

/** Server-side component */
class ResponseTask implements Runnable {
    final BluetoothSender server;

    private final android.rfcomm.RfcommConnection connection;
    private final String remoteAddress;

    public ResponseTask(BluetoothSender server, android.rfcomm.RfcommConnection connection) {
        this.server = server;
        this.connection = connection;
        // Read in the constructor, before any I/O, so the event carries an address taken while the
        // connection was still open.
        remoteAddress = connection.getRemoteDevice().getAddress();
    }

    @Override
    public void run() {
        Exception error = null;
        long start = System.nanoTime();
        byte[] bytes = null;
        try {
            int size = Varint.readVarint(connection.getInputStream());
            if (size < 0) throw new IOException("Invalid message size: " + size);
            // Accepted sizes run from 0 to 100,000,000 bytes; a size of 0 gives an empty array and
            // still gets the acknowledgement.
            if (size > 100000000) throw new IOException("Message too big: " + size);

            bytes = new byte[size];
            com.google.common.io.ByteStreams.readFully(connection.getInputStream(), bytes);

            connection.getOutputStream().write(0);
            connection.getOutputStream().flush();
            Thread.sleep(10L); // short pause before the connection is closed
        } catch (Exception e) {
            error = e;
            AppLog.logThrowable(e);
        } finally {
            IoUtils.close(connection);
        }
        // Fired whether or not reading succeeded: if readFully failed, bytes is the partly filled
        // array with error set, and if failure came earlier, bytes is null.
        server.receivedEvents.fire(remoteAddress, bytes, System.nanoTime() - start, error);
    }
}
