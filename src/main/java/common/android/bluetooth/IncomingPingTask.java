package common.android.bluetooth;

import common.android.AppLog;
import common.android.IoUtils;
import common.android.messaging.proto.DataResponse;

class IncomingPingTask implements Runnable {
  final BtRadar radar;
  private final android.a.a.f socket;
  private final String address;
  private final String name;
  
  public IncomingPingTask(BtRadar radar, android.a.a.f socket) {
    this.radar = radar;
    this.socket = socket;
    address = socket.a().getAddress();
    name = socket.a().getName();
  }

  @Override
  public void run() {
    DataResponse result = null;
    try {
      try {
        result = DataResponse.parseFrom(socket.b());
        radar.buildPingResponse().writeTo(socket.c());
        socket.c().flush();
        // Wait until the other end manually closes.
        socket.b().read();
      } catch (Exception e) {
        AppLog.logThrowable(e);
      }
    } finally {
      IoUtils.close(socket);
    }
    if (result != null) {
      radar.onPingResult(address, name, result);
    }
  }
}
