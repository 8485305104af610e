/*
 * Turns sharing on for one remote device when tapped: it saves the setting, redraws the peer list,
 * then hides the share question unless another pending share is shown instead.
 */
package bumble.android.ui;

import android.view.View;

import bumble.android.data.Radar;

class SelectDeviceClickListener implements View.OnClickListener {
  final CameraView owner;
  private final Radar.RemoteDevice device;

  SelectDeviceClickListener(CameraView owner, Radar.RemoteDevice device) {
    this.owner = owner;
    this.device = device;
  }

  @Override
  public void onClick(View view) {
    owner.settings.setShareSetting(device.deviceId, true);
    owner.refreshPeers();
    if (!owner.showPendingShare()) {
      owner.hideShareQuestion();
    }
  }
}
