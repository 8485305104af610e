package bumble.android.ui;

class LedImageUpdater implements Runnable {
  final BluetoothLed led;

  LedImageUpdater(BluetoothLed bluetoothled) {
    super();
    led = bluetoothled;
  }

  /**
   * stateValue indexes ledIcons directly, so it must stay within that array's bounds.
   */
  public void run() {
    led.setImageResource(BluetoothLed.ledIcons[led.stateValue]);
  }
}
