/*
 * Full-screen camera screen that keeps the display on. On each resume it starts BumbleService. If
 * no photographer name is stored, it sends the user to WelcomeActivity and finishes. Otherwise it
 * resumes the preview and Bluetooth listening, asks once to enable Bluetooth and reports a screen
 * view.
 */
package bumble.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import bumble.android.AnalyticsTracker;
import bumble.android.BluetoothController;
import bumble.android.BumbleService;
import bumble.android.ui.welcome.WelcomeActivity;

public class CameraActivity extends Activity {
  private CameraView preview;
  /**
   * Becomes true once Bluetooth enabling has been requested; it is saved and restored with the
   * instance state, so a recreated activity does not ask again.
   */
  private boolean bluetoothCheckDone;
  private boolean loggedIn = false;
  private BluetoothController controller;
  private AnalyticsTracker analytics;

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    bluetoothCheckDone = savedInstanceState.getBoolean("bluetoothCheckDone");
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("bluetoothCheckDone", bluetoothCheckDone);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, which runs further down.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );

    preview = new CameraView(this);
    setContentView(preview);

    this.controller = new BluetoothController(this);
    this.analytics = new AnalyticsTracker(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    BumbleService.start(this, true);

    AppPreferences prefs = AppPreferences.getInstance(this);
    if (prefs.getPhotographerName().isEmpty()) {
      loggedIn = false;
      startActivity(new Intent(this, WelcomeActivity.class));
      finish();
    } else {
      loggedIn = true;

      preview.resume();
      controller.startListening();
      if (!bluetoothCheckDone) {
        enableBluetoothIfNeeded();
      }

      analytics.sendScreenView();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // loggedIn is false when onResume took the welcome path, so the preview and controller are
    // paused only after they were resumed.
    if (loggedIn) {
      preview.pause();
      controller.stopListening();
    }
  }

  private void enableBluetoothIfNeeded() {
    // Nothing is recorded when Bluetooth is already on, so the check repeats on later resumes.
    if (!controller.enabledState.getValue()) {
      bluetoothCheckDone = true;
      controller.enable(true);
    }
  }
}
