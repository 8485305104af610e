/*
 * Walks the first-run wizard from the launcher through its intro, Bluetooth and name pages, using
 * Robolectric's shadow Bluetooth adapter. setUp fixes the device id and keeps the adapter's
 * shadow, which adapterBecomes changes before sending the two system broadcasts the pages listen
 * for. The number of pages depends on the adapter: when Bluetooth is already discoverable, the
 * Bluetooth page is left out. The current page is read as the pager's first child, and the LED
 * state as the resource its drawable was created from.
 */
package bumble.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import bumble.android.R;
import bumble.android.ui.BluetoothLed;
import bumble.android.ui.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** The first-run welcome wizard, from the launcher CameraActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ShadowBluetoothAdapter adapter;

  @Before
  public void setUp() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** What Android does when the adapter's state or scan mode changes. */
  private void adapterBecomes(int state, int scanMode) {
    adapter.setState(state);
    adapter.setScanMode(scanMode);
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
    idle();
  }

  @Test
  public void firstRunGoesThroughIntroBluetoothAndNameToTheCamera() throws Exception {
    // On this first run the camera finishes straight away and starts the wizard.
    Activity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
    assertTrue(camera.isFinishing());
    Intent next = shadowOf(camera).getNextStartedActivity();
    assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

    WelcomeActivity wizard = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    idle();
    WelcomePager pager = pager(wizard);
    // With the adapter left in its default state the Bluetooth page is included, giving three
    // pages; the discoverable test gets two.
    assertEquals(3, pager.getAdapter().getCount());
    assertTrue(pager.getChildAt(0) instanceof WelcomeIntroView);
    pager.getChildAt(0).findViewById(R.id.nextButton).performClick();

    BluetoothView bluetooth = (BluetoothView) pager.getChildAt(0);
    // Next stays hidden while Bluetooth is not yet ready.
    assertEquals(View.INVISIBLE, bluetooth.findViewById(R.id.nextButton).getVisibility());
    BluetoothLed led = bluetooth.findViewById(R.id.led);
    assertEquals(R.drawable.bluetooth_logo_grey, ledIcon(led));
    bluetooth.findViewById(R.id.enableBluetoothButton).performClick();
    assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    // The LED turns blue only after looper work has run, so the test polls up to 250 times 20 ms
    // apart, about 5 s.
    for (int i = 0; i < 250 && ledIcon(led) != R.drawable.bluetooth_logo_blue; i++) {
      Thread.sleep(20);
      idle();
    }
    assertEquals(R.drawable.bluetooth_logo_blue, ledIcon(led));
    // Turned on but not yet discoverable: the page asks for discoverability and stays.
    adapterBecomes(BluetoothAdapter.STATE_ON, BluetoothAdapter.SCAN_MODE_CONNECTABLE);
    assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE,
        shadowOf(wizard).getNextStartedActivity().getAction());
    // assertSame shows the pager did not advance while the adapter was only connectable.
    assertSame(bluetooth, pager.getChildAt(0));
    adapterBecomes(BluetoothAdapter.STATE_ON,
        BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);

    // Once the adapter is discoverable, the wizard moves on to the name page by itself.
    NameView name = (NameView) pager.getChildAt(0);
    // Back returns to the Bluetooth page, now with next visible; pressing it brings back the same
    // NameView instance, so pages are kept rather than rebuilt.
    wizard.onBackPressed();
    assertSame(bluetooth, pager.getChildAt(0));
    assertEquals(View.VISIBLE, bluetooth.findViewById(R.id.nextButton).getVisibility());
    bluetooth.findViewById(R.id.nextButton).performClick();
    assertSame(name, pager.getChildAt(0));

    EditText field = name.findViewById(R.id.fullname);
    View nameNext = name.findViewById(R.id.nextButton);
    assertFalse(nameNext.isEnabled());
    // A name of only spaces keeps next disabled, the same as an empty field.
    field.setText("   ");
    assertFalse(nameNext.isEnabled());
    field.setText("Ann Lee");
    assertTrue(nameNext.isEnabled());
    nameNext.performClick();
    assertEquals("Ann Lee", PreferenceManager.getDefaultSharedPreferences(app)
        .getString("photographerName", null));
    assertTrue(wizard.isFinishing());
    assertEquals(CameraActivity.class.getName(),
        shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void discoverableBluetoothSkipsItsPageAndTheDoneKeySubmitsOnlyAName() {
    adapterBecomes(BluetoothAdapter.STATE_ON,
        BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
    WelcomeActivity wizard = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    WelcomePager pager = pager(wizard);
    assertEquals(2, pager.getAdapter().getCount());
    pager.getChildAt(0).findViewById(R.id.nextButton).performClick();
    EditText field = pager.getChildAt(0).findViewById(R.id.fullname);
    field.setText(" ");
    // Done with a blank name does nothing; with a name, the wizard finishes only after the looper
    // runs, so the save and finish are posted, not immediate.
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    idle();
    assertFalse(wizard.isFinishing());
    field.setText("Bo");
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertFalse(wizard.isFinishing());
    idle();
    assertEquals("Bo", PreferenceManager.getDefaultSharedPreferences(app)
        .getString("photographerName", null));
    assertTrue(wizard.isFinishing());
    assertEquals(CameraActivity.class.getName(),
        shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());

    // Back on a fresh wizard's first page finishes the wizard instead of moving back a page.
    WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    again.onBackPressed();
    assertTrue(again.isFinishing());
  }

  @Test
  public void leavingTheWizardWhileTheLedBlinksStopsTheBlink() throws Exception {
    ActivityController<WelcomeActivity> wizard =
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    WelcomePager pager = pager(wizard.get());
    pager.getChildAt(0).findViewById(R.id.nextButton).performClick();
    BluetoothLed led = pager.getChildAt(0).findViewById(R.id.led);
    pager.getChildAt(0).findViewById(R.id.enableBluetoothButton).performClick();
    // Destroying the activity mid-blink must stop the LED: the icon read after destroy must stay
    // the same across 12 checks 100 ms apart, about 1.2 s.
    wizard.pause().stop().destroy();
    idle();
    int icon = ledIcon(led);
    for (int i = 0; i < 12; i++) {
      Thread.sleep(100);
      idle();
      assertEquals(icon, ledIcon(led));
    }
  }

  private static int ledIcon(BluetoothLed led) {
    // Compares resources rather than drawable objects, using the resource id the shadow recorded
    // when the drawable was created.
    return shadowOf(led.getDrawable()).getCreatedFromResId();
  }

  private static WelcomePager pager(Activity wizard) {
    // The wizard's content root is the pager itself.
    return (WelcomePager) ((android.view.ViewGroup) wizard.findViewById(android.R.id.content))
        .getChildAt(0);
  }
}
