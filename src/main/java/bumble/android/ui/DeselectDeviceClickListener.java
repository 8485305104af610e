/*
 * Turns sharing off for one remote device when tapped: it saves the setting, redraws the peer
 * list, then hides the share question unless another pending share is shown instead.
 */
package bumble.android.ui;

import android.view.View;

import bumble.android.data.Radar;

class DeselectDeviceClickListener implements View.OnClickListener {
  final CameraView owner;
  private final Radar.RemoteDevice device;

  DeselectDeviceClickListener(CameraView cameraView, Radar.RemoteDevice device) {
    owner = cameraView;
    this.device = device;
  }

  @Override
  public void onClick(View view) {
    owner.settings.setShareSetting(device.deviceId, false);
    owner.refreshPeers();
    if (!owner.showPendingShare()) {
      owner.hideShareQuestion();
    }
  }
}
