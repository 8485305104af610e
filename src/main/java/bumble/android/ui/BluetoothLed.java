/*
 * Shows a Bluetooth icon as on, off or blinking. Each constructor creates a Timer and a Handler,
 * then turns the icon on. setOn cancels any running blink task before recording the new state,
 * startBlinking schedules a BluetoothLedBlinkTask every 500 ms, and icon changes are posted to the
 * handler through updateIcon.
 */
package bumble.android.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import bumble.android.R;

import java.util.Timer;
import java.util.TimerTask;

/** Bluetooth icon that is shown on, off or blinking. */
public class BluetoothLed extends ImageView {
  int stateValue;
  private LedState state;

  private TimerTask blinkTask;

  private Timer blinkTimer;

  private Handler handler; // So timer can run on non-UI threads but UI can be updated.

  /**
   * Icons for the off and on states, indexed by stateValue.
   */
  static final int[] ledIcons = {
    R.drawable.bluetooth_logo_grey,
    R.drawable.bluetooth_logo_blue
  };

  public BluetoothLed(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    blinkTimer = new Timer();
    // The no-argument Handler binds to the Looper of the thread running the constructor, so posted
    // updaters run on that thread.
    handler = new Handler();
    setDefaultState();
  }

  public BluetoothLed(Context context, AttributeSet attrs) {
    super(context, attrs);
    blinkTimer = new Timer();
    handler = new Handler();
    setDefaultState();
  }

  public BluetoothLed(Context context) {
    super(context);
    blinkTimer = new Timer();
    handler = new Handler();
    setDefaultState();
  }

  private void setDefaultState() {
    setOn(true);
  }

  final void updateIcon() {
    handler.post(new LedImageUpdater(this));
  }

  public void setOn(boolean on) {
    if (blinkTask != null) {
      blinkTask.cancel();
      blinkTask = null;
    }
    state = on
        ? LedState.ON
        : LedState.OFF;
    stateValue = on ? 1 : 0;
    updateIcon();
  }

  public void startBlinking() {
    if (state != LedState.BLINKING) {
      state = LedState.BLINKING;
      // A cancelled TimerTask cannot be scheduled again, so each blink start makes a new task; the
      // state check stops a second call from stacking another task.
      blinkTask = new BluetoothLedBlinkTask(this);
      blinkTimer.scheduleAtFixedRate(blinkTask, 0, 500);
    }
  }
}
