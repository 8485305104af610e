/*
 * When run, shows the BluetoothLed icon whose index in ledIcons is the LED's current stateValue.
 */
package bumble.android.ui;

class LedImageUpdater implements Runnable {
  final BluetoothLed led;

  LedImageUpdater(BluetoothLed led) {
    this.led = led;
  }

  public void run() {
    led.setImageResource(BluetoothLed.ledIcons[led.stateValue]);
  }
}
