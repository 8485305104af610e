// Stand-in for android.support.v4.content.WakefulBroadcastReceiver (support library v4; no jar is
// served). startWakefulService starts the service and holds a partial wake lock until the service
// hands the intent back through completeWakefulIntent.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
  private static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";
  private static final Map<Integer, PowerManager.WakeLock> activeWakeLocks = new HashMap<>();
  private static int nextId = 1;

  public static ComponentName startWakefulService(Context context, Intent intent) {
    synchronized (activeWakeLocks) {
      int id = nextId++;
      intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
      ComponentName service = context.startService(intent);
      if (service == null) {
        return null;
      }
      PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
          PowerManager.PARTIAL_WAKE_LOCK, "wake:" + service.flattenToShortString());
      wakeLock.setReferenceCounted(false);
      wakeLock.acquire();
      activeWakeLocks.put(id, wakeLock);
      return service;
    }
  }

  /** Releases the wake lock taken for this intent; false when it carries none that is held. */
  public static boolean completeWakefulIntent(Intent intent) {
    int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
    if (id == 0) {
      return false;
    }
    synchronized (activeWakeLocks) {
      PowerManager.WakeLock wakeLock = activeWakeLocks.remove(id);
      if (wakeLock == null) {
        return false;
      }
      wakeLock.release();
      return true;
    }
  }
}
