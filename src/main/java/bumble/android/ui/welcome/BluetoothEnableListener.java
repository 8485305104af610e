/*
 * Handles a click on the bluetooth page's enable button by making its LED blink while waiting and
 * calling the page's BluetoothController.enable(false).
 */
package bumble.android.ui.welcome;

import android.view.View;

class BluetoothEnableListener implements View.OnClickListener {
    final BluetoothView view;
    
    BluetoothEnableListener(BluetoothView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        view.led.startBlinking();
        view.bluetooth.enable(false);
    }
}
