/*
 * Timer task that flips an LED's state between 0 and 1 and refreshes its icon on each run.
 */
package bumble.android.ui;

import java.util.TimerTask;

/**
 * Updates button led states every cycle.
 */
class BluetoothLedBlinkTask extends TimerTask {

  final BluetoothLed led;

  BluetoothLedBlinkTask(BluetoothLed led) {
    this.led = led;
  }

  @Override public void run() {
    led.stateValue = (led.stateValue + 1) % 2;
    led.updateIcon();
  }
}
