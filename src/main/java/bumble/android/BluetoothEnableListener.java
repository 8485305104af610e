package bumble.android;

import android.content.DialogInterface;

class BluetoothEnableListener implements DialogInterface.OnClickListener {
  final BluetoothController controller;

  BluetoothEnableListener(BluetoothController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // "Yes" goes through enable(false), the branch that acts without asking.
    controller.enable(false);
  }
}
