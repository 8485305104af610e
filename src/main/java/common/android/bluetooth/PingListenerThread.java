/*
 * Runs while radarOn is true. It opens an RFCOMM listening socket named "PING" on the radar's UUID
 * whenever none exists, and accepts connections with a 20-minute timeout. Each accepted connection
 * is handed to an IncomingPingTask on the radar's executor.
 */
package common.android.bluetooth;

import common.android.AppLog;
import common.android.IoUtils;

/**
 * Wait for other devices to ask for updates via Bluetooth.
 */
class PingListenerThread extends Thread {
  final BtRadar radar;
  PingListenerThread(BtRadar radar) {
    this.radar = radar;
  }

  @Override
  public void run() {
    AppLog.logInfo("Listening for ping requests...");
    while (radar.radarOn) {
      try {
        android.rfcomm.RfcommConnection socket = null;
        try {
          // The socket is recreated here after any error, and after turnOff() has closed it and
          // set it to null.
          if (radar.listenSocket == null) {
            radar.listenSocket = android.rfcomm.RfcommSockets.listen("PING", radar.uuid);
          }
          // A timeout, or the socket being closed by turnOff(), throws and is handled in the catch
          // block below.
          socket = radar.listenSocket.accept(BtRadar.LISTEN_TIMEOUT_MS);
          radar.executor.submit(new IncomingPingTask(radar, socket));
        } catch (Exception e) {
          // Closes both sockets and waits one second before retrying, so a failing socket is
          // retried at most once per second; the loop condition is checked again afterwards.
          IoUtils.close(socket);
          IoUtils.close(radar.listenSocket);
          radar.listenSocket = null;
          AppLog.logThrowable(e);
          Thread.sleep(1000);
        }
      } catch (Throwable t) {
        AppLog.logThrowable(t);
        break;
      }
    }
    AppLog.logInfo("Stopped listening for ping requests.");
  }
}
