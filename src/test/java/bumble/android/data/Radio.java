package bumble.android.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The radio between this phone and the other one a test plays: Robolectric's Bluetooth shadows,
 * with the RFCOMM sockets the app opens made reachable. Use with
 * {@code @Config(shadows = {Radio.Adapter.class, Radio.Device.class})}.
 */
public final class Radio {
  static final Map<String, BluetoothServerSocket> services = new ConcurrentHashMap<>();
  static final BlockingQueue<BluetoothSocket> outgoing = new LinkedBlockingQueue<>();

  /** Bluetooth on, nothing left from an earlier test; returns the adapter the app will use. */
  public static BluetoothAdapter reset() {
    // A thread left by an earlier test class may have made the default adapter before this
    // class's shadows were in force (after Robolectric's reset): start from a new one.
    ShadowBluetoothAdapter.reset();
    services.clear();
    outgoing.clear();
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    return adapter;
  }

  /** The other phone connects to this phone's RFCOMM service of that name. */
  public static BluetoothSocket connect(String service, BluetoothDevice from) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (!services.containsKey(service) && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    return shadowOf(services.get(service)).deviceConnected(from);
  }

  /** The next connection the app opens to another phone, or null after 20 s. */
  public static BluetoothSocket nextOutgoing() throws InterruptedException {
    return outgoing.poll(20, TimeUnit.SECONDS);
  }

  /**
   * The next connection the app opens to that address, or null after 20 s. Calls to other
   * addresses are passed over: a send queue an earlier test class left running may still dial.
   */
  public static BluetoothSocket nextOutgoing(String address) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    BluetoothSocket socket;
    do {
      socket = outgoing.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    } while (socket != null && !address.equals(socket.getRemoteDevice().getAddress()));
    return socket;
  }

  /** The other phone writes on the socket, from its own thread: the app reads at its own pace. */
  public static void write(BluetoothSocket socket, byte[] bytes) {
    Thread phone = new Thread(() -> {
      try {
        shadowOf(socket).getInputStreamFeeder().write(bytes);
      } catch (IOException e) {
        throw new AssertionError(e);
      }
    });
    phone.setDaemon(true);
    phone.start();
  }

  /** What the app writes on the socket, once it has written something (within 20 s). */
  public static InputStream written(BluetoothSocket socket) throws InterruptedException {
    PipedInputStream in = shadowOf(socket).getOutputStreamSink();
    await(() -> {
      try {
        return in.available() > 0;
      } catch (IOException e) {
        return true;
      }
    });
    return in;
  }

  /** Waits up to 20 s for the condition, delivering the main Looper's work meanwhile. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Implements(BluetoothAdapter.class)
  public static class Adapter extends ShadowBluetoothAdapter {
    @Implementation
    protected BluetoothServerSocket listenUsingInsecureRfcommWithServiceRecord(String name,
        UUID uuid) {
      BluetoothServerSocket socket = super.listenUsingInsecureRfcommWithServiceRecord(name, uuid);
      services.put(name, socket);
      return socket;
    }
  }

  @Implements(BluetoothDevice.class)
  public static class Device extends ShadowBluetoothDevice {
    @RealObject BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid)
        throws IOException {
      BluetoothSocket socket = reflector(Platform.class, device)
          .createInsecureRfcommSocketToServiceRecord(uuid);
      outgoing.add(socket);
      return socket;
    }
  }

  @ForType(BluetoothDevice.class)
  interface Platform {
    @Direct
    BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException;
  }
}
