/*
 * Checks BumbleService's lifetime under Robolectric, reading private fields by reflection where
 * the service keeps its timer. The first test follows a wakeup start, an idle hour and a second
 * wakeup through the Bluetooth state receivers that are registered; the second follows a removed
 * task to its restart alarm, then resets Bluetooth and reads the debug dialog of the people list
 * bound to the service. Each test starts with ANDROID_ID set and Bluetooth on.
 */
package bumble.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import bumble.android.ui.PeersActivity;
import bumble.android.ui.PeersActivityTest;

import common.android.bluetooth.BluetoothResetter;
import common.event.NoArgEventBus;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPendingIntent;

/** The service's lifetime. */
@RunWith(RobolectricTestRunner.class)
public class BumbleServiceTest {
  final Application app = RuntimeEnvironment.getApplication();
  final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

  @Before
  public void setUp() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-id");
    shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
  }

  /**
   * getDeclaredField looks only at the object's own class, so a field declared in a superclass is
   * not found.
   */
  static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  /** The receivers of Bluetooth state changes: the radar's, its discovery's and the sender's. */
  Set<String> listening() {
    // A TreeSet keeps the names sorted, so the comparison with a fixed string does not depend on
    // registration order.
    Set<String> names = new TreeSet<>();
    for (BroadcastReceiver receiver : shadowOf(app)
        .getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED))) {
      names.add(receiver.getClass().getSimpleName());
    }
    return names;
  }

  @Test
  public void wakeupStartsRadarAndSendingUntilAnIdleHourStopsThem() throws Exception {
    // start only asks for the service; the test takes the recorded intent and builds the service
    // with it.
    BumbleService.start(app, true);  // as the activities do on resume
    Intent wakeup = shadowOf(app).getNextStartedService();
    ServiceController<BumbleService> controller =
        Robolectric.buildService(BumbleService.class, wakeup).create().startCommand(0, 1);
    assertTrue(adapter.isDiscovering());
    Set<String> running = listening();
    assertEquals("[DiscoveryReceiver, RadarStateReceiver, SenderStateReceiver]",
        running.toString());

    Object watchdog = field(controller.get(), "eventHub");
    // getDelay in minutes truncates, so 59 means between 59 and 60 minutes are left on the pending
    // task.
    assertEquals(59, ((ScheduledFuture<?>) field(watchdog, "pending")).getDelay(TimeUnit.MINUTES));
    ((NoArgEventBus) field(watchdog, "events")).fire();  // the hour is up
    // Once the event fires, all three receivers are gone.
    assertTrue(listening().isEmpty());

    // Stops discovery first, so the second start is shown to begin it again.
    adapter.cancelDiscovery();
    controller.withIntent(wakeup).startCommand(0, 2);
    assertTrue(adapter.isDiscovering());
    // The second wakeup registers the same three receivers again.
    assertEquals(running, listening());
    controller.destroy();
  }

  @Test
  public void removedTaskSchedulesARestartAndDebugInfoTellsScanModeAndLastReset() throws Exception {
    ServiceController<BumbleService> controller =
        Robolectric.buildService(BumbleService.class).create();
    BumbleService service = controller.get();
    // start and end bracket the removal on the elapsed-realtime clock; the restart alarm must be
    // set one second after a moment within them.
    long start = SystemClock.elapsedRealtime();
    service.onTaskRemoved(new Intent());
    long end = SystemClock.elapsedRealtime();
    ShadowAlarmManager alarms =
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
    assertEquals(AlarmManager.ELAPSED_REALTIME, restart.getType());
    long removed = restart.getTriggerAtMs() - 1000;  // other classes' threads move the clock too
    assertTrue(start <= removed && removed <= end);
    ShadowPendingIntent operation = shadowOf(restart.operation);
    // The alarm starts BumbleService itself.
    assertTrue(operation.isServiceIntent());
    assertEquals(BumbleService.class.getName(),
        operation.getSavedIntent().getComponent().getClassName());

    // The dialog below prints this mode as its raw value, 23.
    shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
    long before = System.currentTimeMillis();
    // The reset turns the adapter off and records a wall-clock time at or after before.
    service.resetBluetooth();
    assertEquals(BluetoothAdapter.STATE_OFF, adapter.getState());
    long reset = BluetoothResetter.getLastResetTime();
    assertTrue(reset >= before);
    // The people list's menu shows it, with the service bound as Android binds it.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, BumbleService.class), service.onBind(null));
    // The people list is built after the binding is set, so it reaches this service.
    PeersActivity activity = Robolectric.buildActivity(PeersActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    PeersActivityTest.select(activity, "Debug info");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Debug info", shadowOf(dialog).getTitle().toString());
    // The reset time appears in Joda's medium time format, followed by a newline.
    assertEquals("BT scan mode: 23\nLast BT reset: "
        + DateTimeFormat.mediumTime().print(reset) + "\n",
        shadowOf(dialog).getMessage().toString());
    controller.destroy();
  }
}
