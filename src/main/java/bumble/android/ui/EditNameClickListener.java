package bumble.android.ui;

import android.view.View;
import android.widget.RelativeLayout;

class EditNameClickListener implements android.view.View.OnClickListener {
  final PeerItem item;
  private final RelativeLayout view;

  EditNameClickListener(PeerItem peeritem, RelativeLayout relativelayout) {
    super();
    item = peeritem;
    view = relativelayout;

  }

  /**
   * Passes the row captured at creation rather than the clicked view, so the whole row can be
   * rebound.
   */
  public void onClick(View view1) {
    item.showRenameDialog(item.peer, view);
  }
}
