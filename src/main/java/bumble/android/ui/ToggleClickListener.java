/*
 * Opens the owning camera view's peer list each time the bound view is clicked.
 */
package bumble.android.ui;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
  final CameraView owner;

  ToggleClickListener(CameraView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openPeers();
  }
}
