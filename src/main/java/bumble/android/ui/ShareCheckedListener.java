package bumble.android.ui;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final PeerItem item;
  private final RelativeLayout view;

  ShareCheckedListener(PeerItem peeritem, RelativeLayout relativelayout) {
    super();
    item = peeritem;
    view = relativelayout;
  }

  public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    // Memory and preferences are updated together. Only this row is rebound and the list is not
    // rebuilt, so sort order changes on the next rebuild.
    item.peer.shared = compoundbutton.isChecked(); 
    item.owner.prefs.setShareSetting(item.peer.id, item.peer.shared);
    item.bindView(item.peer, view);
  }
}
