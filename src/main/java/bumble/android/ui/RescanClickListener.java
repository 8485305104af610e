/*
 * Reopens the owning camera view's stream on each click by calling its openStream method.
 */
package bumble.android.ui;

import android.view.View;

class RescanClickListener implements View.OnClickListener {
  final CameraView owner;

  RescanClickListener(CameraView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.openStream();
  }
}
