/*
 * Finds nearby peers that serve the same UUID and keeps a table of known devices with their
 * payloads, shared by ping in both directions. start() hooks the discovery event buses and a
 * RadarStateReceiver. Once the adapter is on, turnOn() starts a PingListenerThread, a one-thread
 * scheduler and a one-thread executor, then scans. When a discovery finishes, a PingDevicesTask on
 * the scheduler calls pingDevice(). Each reply goes through onPingResult() and
 * updateFromResponse(), which stores newer entries, fires events and schedules a DeviceRepingTask.
 * Incoming pings run as IncomingPingTask on the executor. The devices map is shared by these
 * threads and guarded by synchronizing on it.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.protobuf.ByteString;

import common.android.AppLog;
import common.android.IoUtils;
import common.android.messaging.proto.DataRequest;
import common.android.messaging.proto.DataResponse;
import common.android.messaging.proto.PingMessageBuilder;
import common.android.messaging.proto.PingResponseBuilder;
import common.event.Callback;
import common.event.OneArgEventBus;
import common.event.ObservableValue;

import java.io.IOException;
import java.text.DateFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BtRadar {
  
  /**
   * Two minutes between a device's last-seen time and its next reping, before jitter is added.
   */
  static final int REPING_DELAY_MS = (int) TimeUnit.MINUTES.toMillis(2);

  /** Standard deviation of the random jitter added to re-ping times. */
  private static final int PING_JITTER_MS = (int) TimeUnit.SECONDS.toMillis(30);

  /**
   * Ten minutes; DeviceRepingTask drops a device whose last-seen time is older than this.
   */
  static final int STALE_DEVICE_MS = (int) TimeUnit.MINUTES.toMillis(10);

  /**
   * Accept timeout used by PingListenerThread, 20 minutes.
   */
  static final int LISTEN_TIMEOUT_MS = (int) TimeUnit.MINUTES.toMillis(20);
  /**
   * Five-second bound on each outgoing ping connect.
   */
  private static final int PING_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(5);

  private static final Random random = new Random();

  private static final UUID DEFAULT_UUID = UUID
      .fromString("9877a7eb-dae0-491c-aa09-d335ee3b2879");

  final UUID uuid;
  private PowerManager.WakeLock wakeLock;

  private final Context context;
  /**
   * Keyed by Bluetooth address.
   */
  Map<String, DiscoveredDevice> devices = Maps.newHashMap();
  private BluetoothAdapter adapter;
  private BluetoothDiscovery discovery;

  android.rfcomm.RfcommServer listenSocket;
  ExecutorService executor;
  
  private ScheduledExecutorService scheduler;
  private Thread listenerThread;
  private boolean started;
  /**
   * Read by the PingListenerThread loop to decide when to stop listening.
   */
  boolean radarOn = false;

  /**
   * Sent in every ping response this device builds; an empty array means no payload is sent.
   */
  private byte[] payload = new byte[0];

  public final OneArgEventBus newDeviceEvents = OneArgEventBus.create();
  public final OneArgEventBus updatedDeviceEvents = OneArgEventBus.create();
  public final OneArgEventBus expiredDeviceEvents = OneArgEventBus.create();
  /**
   * Set true when a discovery starts, and set back to false when the ping task ends or when there
   * is nothing to ping.
   */
  public final ObservableValue discoveryState = ObservableValue.create(false);

  private final BroadcastReceiver stateReceiver = new RadarStateReceiver(this);

  public BtRadar(Context context) {
    this(context, DEFAULT_UUID);
  }

  public BtRadar(Context context, UUID uuid) {
    adapter = BluetoothAdapter.getDefaultAdapter();
    this.context = context;
    this.uuid = uuid;
    discovery = new BluetoothDiscovery(context);
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Bumble");
  }

  public List getDevices() {
    synchronized (devices) {
      // Returns a snapshot taken under the lock, so callers can iterate without holding it.
      return ImmutableList.copyOf(devices.values());
    }
  }

  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  private DiscoveredDevice getDevice(String id) {
    synchronized (devices) {
      return devices.get(id);
    }
  }

  /**
   * The check and the insert happen under one lock, so concurrent callers get the same entry.
   */
  private DiscoveredDevice getOrCreateDevice(String id) {
    synchronized (devices) {
      if (!devices.containsKey(id)) {
        devices.put(id, new DiscoveredDevice(id));
      }
      return devices.get(id);
    }
  }

  private void updateFromResponse(DataRequest response) {
    // Skips entries that describe this device itself, which peers relay back in their item lists.
    if (response.getAddress().equals(adapter.getAddress()))  return;
    // Checked before getOrCreateDevice(), so it records whether the entry is new and decides which
    // event fires.
    boolean discovered = (getDevice(response.getAddress()) == null);
    DiscoveredDevice device = getOrCreateDevice(response.getAddress());
    device.name = response.getName();
    //  Discard if this response is older than our last update.
    if (device.getLastSeen() < response.getTimestamp()) {
      // For example, with a stored lastSeen of 1000 and a response timestamp of 1500, the entry is
      // updated and a reping is aimed at 1500 + 120000 = 121500. A timestamp of 900 is skipped.
      device.update(response.getTimestamp(), response.getPayload().toByteArray());
      scheduleReping(device, response.getTimestamp() + REPING_DELAY_MS);
    }
    // An event fires even when the response was older than the stored entry and was not applied.
    if (discovered) {
      newDeviceEvents.fire(device);
    } else {
      updatedDeviceEvents.fire(device);
    }
  }

  /**
   * The peer that answered is stamped with the local time now, while the relayed items keep the
   * peer's timestamps. A second-hand report therefore wins only if it is newer than what is
   * stored.
   */
  final void onPingResult(String address, String name, DataResponse response) {
    // The whole batch, including event delivery to listeners, runs while holding the devices lock.
    synchronized (devices) {
      PingResponseBuilder builder = DataRequest.newBuilder();
      builder.setAddress(address);
      builder.setName(name);
      builder.setTimestamp(System.currentTimeMillis());
      if (response.hasPayload()) {
        builder.setPayload(response.getPayload());
      }
      updateFromResponse(builder.build());
      for (DataRequest request : (List<DataRequest>) response.getItemsList()) {
        updateFromResponse(request);
      }
    }
  }

  /**
   * Launch a bluetooth device scan.
   */
  public void startScan() {
    discovery.scan();
  }

  /**
   * Called when a bluetooth device scan starts.
   */
  @Callback
  private void onDiscoveryStarted() {
    discoveryState.setValue(true);
  }

  /**
   * Ping each discovered (nearby) bluetooth device.
   */
  @Callback
  private void pingDiscoveredDevices(List devices) {
    // A null scheduler means the radar is off, so the discovery state is just cleared.
    if (scheduler == null || devices.isEmpty()) {
      discoveryState.setValue(false);
    } else {
      // The ping task runs on the scheduler thread and clears discoveryState in its finally block.
      scheduler.submit(new PingDevicesTask(this, devices));
    }
  }

  public void pingKnownDevices() {
    List<BluetoothDevice> list = Lists.newArrayList();
    // Only the device handles are collected under the lock; the slow pinging happens later,
    // outside it.
    synchronized (devices) {
      for (DiscoveredDevice device : this.devices.values()) {
        list.add(device.getBluetoothDevice());
      }     
    }
    // When the radar is off or no device is known, nothing is submitted and discoveryState is left
    // unchanged.
    if (scheduler != null && !list.isEmpty()) {
      scheduler.submit(new PingDevicesNoLogTask(this, list));
    }
 
  }

  /**
   * Construct a data response that may be sent in response to a ping.
   * 
   * @return A response holding this device's payload and the devices it has seen.
   */
  final DataResponse buildPingResponse() {
    // The response holds the local payload plus one item per known device, each carrying that
    // device's lastSeen as its timestamp.
    PingMessageBuilder response = DataResponse.newBuilder();
    if (payload != null && payload.length > 0) {
      response.setPayload(ByteString.copyFrom(payload));
    }
    for (DiscoveredDevice device : (List<DiscoveredDevice>) getDevices()) {
      PingResponseBuilder responseBuilder = DataRequest.newBuilder();
      responseBuilder.setAddress(device.address);
      responseBuilder.setName(device.name);
      responseBuilder.setTimestamp(device.lastSeen);
      if (device.payload != null && device.payload.length > 0) {
        responseBuilder.setPayload(ByteString.copyFrom(device.payload));
      }
      response.addItems(responseBuilder);
    }
    return response.build();
  }

  /**
   * Exchange update information with a device using Bluetooth.
   * 
   * @param device The remote device to ping.
   * @param attempts The number of times to attempt to contact before giving up.
   * @return A ping response, or NULL.
   * @throws InterruptedException if the ping is interrupted.
   */
  DataResponse pingDevice(BluetoothDevice device, int attempts)
      throws InterruptedException {
    // With attempts = 3 there are up to three tries, and the first successful reply is returned;
    // zero or fewer means no try and a null result.
    while (attempts-- > 0) {
      android.rfcomm.RfcommConnection socket = null;
      Timeout timeout = null;
      // The gate is acquired for each attempt and released in that attempt's finally block.
      BluetoothDiscovery.getSenderGate().acquireSender();
      try {
        AppLog.logInfo("Pinging " + device.getName());
        socket = android.rfcomm.RfcommSockets.connect(device, uuid);
        timeout = new Timeout("in BtRadar.ping(), connect", socket,
            PING_TIMEOUT_MS);
        socket.connect();
        DataResponse response = buildPingResponse();
        // The protocol is: write this device's delimited response, parse the peer's reply, then
        // send a one-byte ack.
        response.writeDelimitedTo(socket.getOutputStream());
        socket.getOutputStream().flush();
        DataResponse result = DataResponse.parseFrom(socket.getInputStream());

        // Send an arbitrary byte as an ack and give ample time for the socket
        // to flush across the network before it is closed.
        socket.getOutputStream().write(0);
        socket.getOutputStream().flush();
        Thread.sleep(10);

        AppLog.logInfo(device.getName() + " reachable");
        return result;
      } catch (IOException e) {
        // An IOException is logged as unreachable and the loop tries again.
        AppLog.logInfo(device.getName() + " unreachable");
      } catch (Exception e) {
        // Any other exception is logged as a failure, and the loop also tries again.
        AppLog.logError("Ping failed", e);
      } finally {
        if (timeout != null) {
          timeout.cancel();
        }
        BluetoothDiscovery.getSenderGate().releaseSender();
        IoUtils.close(socket);
      }
    }
    // Reached only when every attempt has failed.
    return null;
  }

  /**
   * Schedule a repeated ping some time in the future for a device.
   * 
   * @param device the device.
   * @param at a time close to which to ping.
   */
  void scheduleReping(DiscoveredDevice device, long at) {
    // Ping close to the given time, shifted by a random jitter.
    long now = System.currentTimeMillis();
    // Gaussian jitter with a 30-second standard deviation; for example, a draw of -0.5 gives
    // -15000 ms.
    long jitter = (long) (random.nextGaussian() * PING_JITTER_MS);
    // For example, with at = now + 120000 and a jitter of -15000, the delay is 105000 ms.
    long delay = at + jitter - now;
    // Clamped to at least 1 ms when the target time has already passed.
    delay = Math.max(1, delay);
    // Requires the radar to be on, because the scheduler is null while it is off.
    Future future = scheduler.schedule(new DeviceRepingTask(this, device), delay, TimeUnit.MILLISECONDS);
    // Cancels any earlier reping for the device, so at most one is pending per device.
    device.replacePending(future);
  }

  public void start() {
    if (started)  return;
    started = true;
    // Connects the discovery buses to the two callback methods named here; stop() removes them by
    // the same names.
    discovery.discoveryStarted.register(this, "onDiscoveryStarted");
    discovery.discoveryFinished.register(this, "pingDiscoveredDevices");
    discovery.register();
    context.registerReceiver(stateReceiver, 
        new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    // An adapter that is already on sends no STATE_ON broadcast, so the radar starts here
    // directly.
    if (adapter.getState() == BluetoothAdapter.STATE_ON) {
      turnOn();
    }
  }

  void onAdapterState(int state) {
    // STATE_ON starts the radar, STATE_TURNING_OFF and STATE_OFF both stop it, and every other
    // state is ignored.
    switch (state) {
    case BluetoothAdapter.STATE_ON:
      turnOn();
      break;
    case BluetoothAdapter.STATE_TURNING_OFF:
    case BluetoothAdapter.STATE_OFF:
      turnOff();
      break;
    }
  }
  
  /**
   * The listener, scheduler and executor are created only when absent, and startScan() begins the
   * first discovery cycle.
   */
  private void turnOn() {
    if (radarOn) return;
    wakeLock.acquire();
    AppLog.logInfo("Turning on BtRadar");
    radarOn = true;
    if (listenerThread == null) {
      listenerThread = startListener();
    }
    if (scheduler == null) {
      scheduler = Executors.newScheduledThreadPool(1);
    }
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }
    startScan();
  }

  public void stop() {

    // Undoes start() in reverse order: first the event hooks, then discovery, then the state
    // receiver, then the radio side.
    if (!started)  return;
    started = false;
    discovery.discoveryStarted.unregister(this, "onDiscoveryStarted");
    discovery.discoveryFinished.unregister(this, "pingDiscoveredDevices");
    discovery.unregister();
    context.unregisterReceiver(stateReceiver);
    turnOff();

  }
    private void turnOff() {    
    if (!radarOn) return;
    try {
      // Cleared first so the listener loop leaves on its next check.
      radarOn = false;
      if (listenerThread != null) {
        if (listenSocket != null) {
          // Closing the socket should trigger an exception in the listener thread.
          IoUtils.close(listenSocket);
          listenSocket = null;
        }
        listenerThread = null;
      }
      if (scheduler != null)  {
        // shutdownNow() interrupts any running ping and drops pending repings, so no device is
        // repinged until the next scan.
        scheduler.shutdownNow();
        scheduler = null;
      }
      if (executor != null) {
        executor.shutdownNow();
        executor = null;
      }
    } finally {
      // In a finally block so the wake lock taken in turnOn() is released even if closing or
      // shutdown throws.
      wakeLock.release();
    }
  }

  private Thread startListener() {
    Thread t = new PingListenerThread(this);
    t.start();
    return t;
  }

  /**
   * Used only from dumpDevices(), where calls run under the devices lock.
   */
  private static final DateFormat timeFormat = DateFormat.getTimeInstance();

  private static String formatTime(long time) {
    return timeFormat.format(time);
  }

  /**
   * Logs each known device's name and last-seen time, holding the lock so the map does not change
   * during the dump.
   */
  final void dumpDevices() {
    synchronized (devices) {
      AppLog
          .logInfo("{ -------------- Device dump at %s ---------------",
              formatTime(System.currentTimeMillis()));
      for (DiscoveredDevice device : devices.values()) {
        AppLog.logInfo("\t%s. Seen at %s.", device.name,
            formatTime(device.lastSeen));
      }
      AppLog.logInfo("}");
    }
  }
}
