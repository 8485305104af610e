/*
 * Serves one accepted ping connection on BtRadar's executor. It reads the peer's DataResponse,
 * writes back this device's delimited ping response, and waits for the peer's ack byte or close.
 * It then closes the socket and merges the peer's data into the radar.
 */
package common.android.bluetooth;

import common.android.AppLog;
import common.android.IoUtils;
import common.android.messaging.proto.DataResponse;

class IncomingPingTask implements Runnable {
  final BtRadar radar;
  private final android.rfcomm.RfcommConnection socket;
  private final String address;
  private final String name;
  
  public IncomingPingTask(BtRadar radar, android.rfcomm.RfcommConnection socket) {
    this.radar = radar;
    this.socket = socket;
    // The remote address and name are captured now, so they remain available after the socket is
    // closed.
    address = socket.getRemoteDevice().getAddress();
    name = socket.getRemoteDevice().getName();
  }

  @Override
  public void run() {
    DataResponse result = null;
    try {
      try {
        // Reads first and replies second, the reverse of pingDevice(), which writes first and then
        // reads.
        result = DataResponse.parseFrom(socket.getInputStream());
        radar.buildPingResponse().writeDelimitedTo(socket.getOutputStream());
        socket.getOutputStream().flush();
        // Wait until the other end manually closes.
        socket.getInputStream().read();
      } catch (Exception e) {
        // Failures are only logged; if parsing succeeded before a later step failed, the result is
        // still merged below.
        AppLog.logThrowable(e);
      }
    } finally {
      IoUtils.close(socket);
    }
    // The merge happens only after the socket is closed, so the connection is not held open while
    // the devices lock is taken.
    if (result != null) {
      radar.onPingResult(address, name, result);
    }
  }
}
