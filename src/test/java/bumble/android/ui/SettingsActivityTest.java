/*
 * Drives the settings screen under Robolectric with the real background service already started,
 * and checks what each preference shows, stores and triggers. setUp fakes a device id, a stored
 * name and a Bluetooth adapter that is on, then creates and starts the service with the wakeup
 * extra so that its radar exists before any activity opens. Tests reach preference rows through
 * helpers that find a key's position in the root adapter, build that row's view and click it.
 * After each click the helpers drain the main looper, so posted work and broadcasts have run
 * before the assertions. pingAnswer reads the service's Bluetooth ping reply by reflection.
 */
package bumble.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bumble.android.BumbleService;
import bumble.android.data.Radar;
import bumble.android.data.cloud.CloudRadar;
import bumble.message.DeviceInfo;

import common.android.bluetooth.BtRadar;
import common.android.messaging.proto.DataResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, with the real BumbleService running. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private BumbleService service;

  @Before
  public void setUp() {
    // Set before the service is created, so anything the service reads during creation already
    // sees this id, this name and an adapter that is on.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-id");
    AppPreferences.getInstance(app).setPhotographerName("Me");
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    // Activities start the service with the wakeup extra, which starts the radar.
    service = Robolectric.buildService(BumbleService.class,
        new Intent(app, BumbleService.class).putExtra("bumble.android.EXTRA_WAKEUP", true))
        .create().startCommand(0, 1).get();
  }

  @Test
  public void settings() throws Exception {
    // A fresh GPS fix is simulated and the looper drained before the activity opens, so location
    // listeners registered by the running service have already received it.
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(48.85);
    fix.setLongitude(2.35);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    idle();
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    assertEquals("Me", text(activity, "photographerName", android.R.id.summary));
    assertEquals("Version 1.0", text(activity, "version", android.R.id.title));
    // The expected title comes from CloudRadar's static lastKey, so this check follows whatever
    // key the running service's cloud radar last set.
    assertEquals(CloudRadar.lastKey.toString(), text(activity, "bucketId", android.R.id.title));

    // A new name is stored, shown, broadcast, and the service's Bluetooth payload carries it.
    click(activity, "photographerName");
    // Clicking the preference opened its edit dialog, so the latest shadowed dialog is that one;
    // the new text goes into the preference's own EditText before OK is pressed.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditTextPreference) activity.findPreference("photographerName")).getEditText()
        .setText("New Name");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("New Name", AppPreferences.getInstance(app).getPhotographerName());
    assertEquals("New Name", text(activity, "photographerName", android.R.id.summary));
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // Only the last broadcast is checked, because setUp and the service may have sent others
    // earlier.
    assertEquals("bumble.android.ACTION_FULLNAME_CHANGED", sent.get(sent.size() - 1).getAction());
    // Decoding the ping payload as DeviceInfo shows that the radar's answer was rebuilt with the
    // new name, not just the stored preference.
    assertEquals("New Name", DeviceInfo.parseFrom(pingAnswer().getPayload().toByteArray()).getDeviceName());

    // The Android-camera switch shows and removes the ongoing notification.
    NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    click(activity, "streamAndroidCamera");
    idle();
    assertEquals(true, AppPreferences.getInstance(app).isStreamAndroidCamera());
    // The same notification id is used here and in the removal check below, so both refer to the
    // one ongoing notification.
    assertEquals("Android camera is in Bumble mode", shadowOf(shadowOf(notifications)
        .getNotification(1234567)).getContentText());
    click(activity, "streamAndroidCamera");
    idle();
    assertNull(shadowOf(notifications).getNotification(1234567));

    // One click leaves notifications off, so the preference starts out on.
    click(activity, "notifications");
    assertFalse(AppPreferences.getInstance(app).isNotifications());
  }

  @Test
  public void feedbackAndLegalDocuments() throws Exception {
    ActivityController<SettingsActivity> controller =
        Robolectric.buildActivity(SettingsActivity.class).setup();
    click(controller.get(), "sendFeedback");
    // Feedback goes out as a chooser wrapping a mail intent; the recipient is read from the
    // wrapped intent.
    Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("feedback@photoshare.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    // With checkActivities(true), Robolectric makes startActivity fail when no activity resolves
    // the intent, which drives the second click into the no-email-client toast.
    shadowOf(app).checkActivities(true);
    click(controller.get(), "sendFeedback");
    assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

    click(controller.get(), "terms");
    assertDialog("Terms of Use", "http://www.photoshare.example/terms.html");
    // After recreation the same dialog must be shown again, so an open legal dialog survives a
    // configuration change.
    controller.recreate();
    assertDialog("Terms of Use", "http://www.photoshare.example/terms.html");
    click(controller.get(), "privacyPolicy");
    controller.recreate();
    AlertDialog privacy = assertDialog("Privacy Policy", "http://www.photoshare.example/privacy.html");
    // Dismissing with the negative button, then clearing the shadow's dialog record, shows that a
    // recreation after dismissal reopens no dialog.
    privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    ShadowAlertDialog.reset();
    controller.recreate();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  /**
   * Reads the latest dialog's title and the URL its WebView content last loaded, and returns the
   * dialog so callers can press its buttons.
   */
  private static AlertDialog assertDialog(String title, String url) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(title, shadowOf(dialog).getTitle().toString());
    assertEquals(url, shadowOf((android.webkit.WebView) shadowOf(dialog).getView())
        .getLastLoadedUrl());
    return dialog;
  }

  /** What this phone answers to a ping. */
  private DataResponse pingAnswer() throws Exception {
    // Follows the service's private radar field to its bluetoothScanner, then calls the scanner's
    // private buildPingResponse; renaming any of these three members breaks this test only at run
    // time.
    Field radar = BumbleService.class.getDeclaredField("radar");
    radar.setAccessible(true);
    Field scanner = Radar.class.getDeclaredField("bluetoothScanner");
    scanner.setAccessible(true);
    Method answer = BtRadar.class.getDeclaredMethod("buildPingResponse");
    answer.setAccessible(true);
    return (DataResponse) answer.invoke(scanner.get(radar.get(service)));
  }

  // --- the preference list as shown ---

  private static int position(SettingsActivity activity, String key) {
    // Matches by identity against findPreference; the index found here is used as the list
    // position by row and click, and a missing key fails the test with the key as the message.
    ListAdapter adapter = activity.getPreferenceScreen().getRootAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i) == activity.findPreference(key)) {
        return i;
      }
    }
    throw new AssertionError(key);
  }

  private static View row(SettingsActivity activity, String key) {
    ListView list = activity.getListView();
    // Builds a fresh row with no recycled view, so its texts reflect the preference's current
    // title and summary even if the list has not laid itself out again.
    return list.getAdapter().getView(position(activity, key), null, list);
  }

  private static String text(SettingsActivity activity, String key, int id) {
    return ((TextView) row(activity, key).findViewById(id)).getText().toString();
  }

  private static void click(SettingsActivity activity, String key) {
    ListView list = activity.getListView();
    int pos = position(activity, key);
    // performItemClick goes through the list's item click listener, which the preference screen
    // uses to send the click to that preference.
    list.performItemClick(row(activity, key), pos, list.getAdapter().getItemId(pos));
    idle();
  }

  private static void idle() {
    // Runs everything already queued on the main looper, including delivered broadcasts and posted
    // callbacks, without moving the clock forward.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
