/*
 * Power-cycles the default Bluetooth adapter. start() builds an instance that registers a
 * ResetReceiver for state changes and then asks the adapter to disable. The receiver enables the
 * adapter again on STATE_OFF, and on STATE_ON it unregisters itself and calls the listener.
 * lastResetTime is static and is set only when disable() reports success.
 */
package common.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import common.android.log.EventLogger;
import common.codec.Callback;

import java.util.concurrent.TimeUnit;

public class BluetoothResetter {
  private static final long RESET_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);

  private static long lastResetTime;
  
  BroadcastReceiver stateReceiver = new ResetReceiver(this);
  BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  final Callback listener;
  /**
   * Stays 0 until the receiver sees STATE_OFF, so on STATE_ON a 0 means the adapter never went
   * off.
   */
  long enableTime;
  
  public static void start(Context context, Callback listener) {
    new BluetoothResetter(context, listener);
  }
  
  private BluetoothResetter(Context context, Callback listener) {
    // Registered before disable() is called so that the resulting state broadcast cannot be
    // missed.
    context.registerReceiver(stateReceiver, 
        new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    this.listener = listener;
    enableTime = 0;
    if (adapter.disable()) {
      lastResetTime = System.currentTimeMillis();
      EventLogger.log("btReset");
    } else {
      System.err.println("Failed disabling bluetooth");
    }
  }

  public static long getLastResetTime() {
    return lastResetTime;
  }
}
