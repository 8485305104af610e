/*
 * Keeps an RFCOMM request listener running while Bluetooth is on, and sends length-prefixed byte
 * messages to remote devices. start() and stop() register and unregister a SenderStateReceiver
 * that calls turnOn() and turnOff() as the adapter changes state. turnOn() holds a partial wake
 * lock and starts a RequestListener thread and a single-thread executor. turnOff() closes the
 * server socket, shuts down the executor and releases the lock. send() does not depend on the
 * listener, and it waits at the shared discovery SenderGate before connecting.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

import common.android.AppLog;
import common.android.IoUtils;
import common.event.FourArgEventBus;
import common.io2.Varint;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BluetoothSender {
  private static final UUID SENDER_UUID = UUID.fromString("4588BE31-8FD5-4819-B78C-7B44B6EDF159");
  /**
   * 20 minutes, which is 1,200,000 ms and fits in an int.
   */
  static final int LISTEN_TIMEOUT_MS = (int) TimeUnit.MINUTES.toMillis(20);  
  /**
   * Five-second bound on the connect step in send().
   */
  private static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(5);

  final UUID uuid;
  private final Context context;
  private final BluetoothAdapter adapter;
  private PowerManager.WakeLock wakeLock;
  private Thread thread;
  android.rfcomm.RfcommServer serverSocket;
  ExecutorService executor;
  /**
   * Guards turnOn() and turnOff() so that each wake-lock acquire is matched by exactly one
   * release.
   */
  boolean running = false;
  long lastActivity;
  /**
   * Tracks start() and stop() so the state receiver is registered at most once and unregistered
   * only if it was registered.
   */
  private boolean enabled;
  
  public final FourArgEventBus receivedEvents = FourArgEventBus.create();

  private final BroadcastReceiver stateReceiver = new SenderStateReceiver(this);

  public BluetoothSender(Context context) {
    this(context, SENDER_UUID);
  }

  public BluetoothSender(Context context, UUID uuid) {
    adapter = BluetoothAdapter.getDefaultAdapter();
    this.context = context;
    this.uuid = uuid;
    PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
  }

  public void start() {
    if (enabled)  return;
    enabled = true;
    IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    context.registerReceiver(stateReceiver, filter);
    // No state-change broadcast arrives for an adapter that is already on, so the sender is turned
    // on here directly.
    if (adapter.getState() == BluetoothAdapter.STATE_ON) {
      turnOn();
    }
  }

  public void stop() {
    if (!enabled)  return;
    enabled = false;
    context.unregisterReceiver(stateReceiver);
    turnOff();
  }

  final void turnOn() {
    if (running)  return;
    // Released in turnOff()'s finally block; the running guard above keeps acquire and release
    // paired.
    wakeLock.acquire();
    AppLog.logInfo("Turning on BtSender");
    running = true;
    // The worker and executor are created only when absent, and turnOff() sets both back to null
    // so the next turnOn() creates fresh ones.
    if (thread == null) {
      thread = startWorker();
    }
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }
  }

  final void turnOff() {
    if (!running)  return;
    AppLog.logInfo("Turning off BtSender");
    try {
      running = false;
      // Setting thread to null lets the next turnOn() start a new RequestListener.
      if (thread != null) {
        if (serverSocket != null) {
          IoUtils.close(serverSocket);
          serverSocket = null;
        }
        if (executor != null) {
          executor.shutdownNow();
          executor = null;
        }
        thread = null;
      }
    } finally {
      // In a finally block so the lock is released even if closing the socket or shutting down the
      // executor throws.
      wakeLock.release();
    }
  
  }
  
  private Thread startWorker() {
    Thread t = new RequestListener(this);
    t.start();
    return t;
  }


  /**
   * Send raw data to a device over Bluetooth.
   * 
   * @param deviceId The address of the remote device.
   * @param data The raw request to send.
   */
  public void send(String address, byte[] data) 
      throws IOException, InterruptedException {
    com.google.common.base.Preconditions.checkNotNull(data);
    AppLog.logInfo("Sending %d bytes...", data.length);
    BluetoothDevice device = adapter.getRemoteDevice(address);
    // Waits at the discovery gate before opening a connection; the finally block below releases it
    // on every path, including failures.
    BluetoothDiscovery.getSenderGate().acquireSender();
    android.rfcomm.RfcommConnection socket = null;
    try {
      socket = android.rfcomm.RfcommSockets.connect(device, uuid);
      // The Timeout is armed only around connect() and cancelled right after it, whether or not
      // connect() succeeds.
      Timeout timeout = new Timeout("in BtSender.send(), connect", socket, TIMEOUT_MS);
      try {
        socket.connect();
      } catch (IOException e) {
        // Any IOException from connect() is rethrown as a "Connection timeout", with the original
        // exception as its cause.
        throw new IOException("Connection timeout", e);
      } finally {
        timeout.cancel();
      }
      
      // The wire format is a varint byte count followed by the raw bytes, and then one read that
      // waits for the peer before the socket is closed.
      Varint.writeVarint(socket.getOutputStream(), data.length);
      socket.getOutputStream().write(data);
      socket.getOutputStream().flush();
      // Wait for the other end before closing.
      socket.getInputStream().read();
    } catch (Exception e) {
      // Logs the failure and rethrows the original exception, so the caller still sees it.
      AppLog.logError("Send failed", e);
      throw e;
    } finally {
      // The gate is released before the socket is closed, and IoUtils.close receives null if
      // connecting never produced a socket.
      BluetoothDiscovery.getSenderGate().releaseSender();
      IoUtils.close(socket);
    }
  }
}
