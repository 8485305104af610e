/*
 * Wraps discovery on the default Bluetooth adapter. register() subscribes a DiscoveryReceiver to
 * the found, started, finished and state-change broadcasts. scan() clears the found set and starts
 * discovery, and the receiver fills that set and fires the two event buses. One static SenderGate
 * is shared by every instance and is also used by BluetoothSender and BtRadar around their
 * outgoing connections. The gate is blocked while a discovery is in progress, and unregister()
 * unblocks it.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.google.common.collect.Sets;

import common.android.AppLog;
import common.event.NoArgEventBus;
import common.event.OneArgEventBus;

import java.util.Set;

/**
 * Utility for bluetooth device discovery.
 */
public class BluetoothDiscovery {

  /**
   * Static, so every BluetoothDiscovery instance and every caller of getSenderGate() works with
   * this one gate.
   */
  static final SenderGate senderGate = new SenderGate();
  
  public static SenderGate getSenderGate() { return senderGate; }

  private Context context;
  private BluetoothAdapter adapter;
  /**
   * Filled by DiscoveryReceiver on each found broadcast and cleared after the finished event;
   * every access outside the state-change branch synchronizes on the set itself.
   */
  Set<android.bluetooth.BluetoothDevice> devices = Sets.newHashSet();
  public final NoArgEventBus discoveryStarted = NoArgEventBus.create();
  public final OneArgEventBus discoveryFinished = OneArgEventBus.create();

  private final BroadcastReceiver receiver = new DiscoveryReceiver(this);

  /**
   * Prepare to scan for bluetooth devices.
   * 
   * @param context the context to operate in.
   */
  public BluetoothDiscovery(Context context) {
    adapter = BluetoothAdapter.getDefaultAdapter();
    this.context = context;
  }

  public void register() {
    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    context.registerReceiver(receiver, filter);
    // Sets the gate to match the adapter's current state, because a discovery may already be
    // running when the receiver is registered and its started broadcast was missed.
    if (adapter.isDiscovering())
      senderGate.block();
    else
      senderGate.unblock();
  }
  
  public void unregister() {
    senderGate.unblock();
    context.unregisterReceiver(receiver);  
  } 

  /** Launch a bluetooth device scan. */
  public void scan() {
    // A blocked gate means a discovery is already under way, so no second scan is started.
    if (senderGate.isBlocked())  return;
    synchronized (devices) {
      devices.clear();
    }
    // A false result is only logged, not thrown, so listeners simply receive no started or
    // finished event.
    if (!adapter.startDiscovery()) {
      AppLog.logError("Oops. startDiscovery() failed.");
    }
  }
}
