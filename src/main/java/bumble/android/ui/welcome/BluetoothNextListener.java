/*
 * Forwards a click on the bluetooth page's next button to that page's presenter event, which
 * WelcomePager answers by advancing one page while resumed.
 */
package bumble.android.ui.welcome;

import android.view.View;

class BluetoothNextListener implements View.OnClickListener {

    final BluetoothView view;
    
    BluetoothNextListener(BluetoothView view) {
        this.view = view;
    }
    
    @Override public void onClick(View v) {
        view.presenter.fire();
    }
}
