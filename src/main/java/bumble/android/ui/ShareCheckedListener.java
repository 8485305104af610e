/*
 * Stores the switch state on the peer and in preferences, then rebinds the row so its status text
 * follows; the list is not rebuilt, so the row keeps its place.
 */
package bumble.android.ui;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final PeerItem item;
  private final RelativeLayout view;

  ShareCheckedListener(PeerItem item, RelativeLayout view) {
    this.item = item;
    this.view = view;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    item.peer.shared = button.isChecked(); 
    item.owner.prefs.setShareSetting(item.peer.id, item.peer.shared);
    item.bindView(item.peer, view);
  }
}
