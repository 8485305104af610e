/*
 * Opens the rename dialog for the item's peer, passing the row view so a confirmed name can be
 * rebound in place.
 */
package bumble.android.ui;

import android.view.View;
import android.widget.RelativeLayout;

class EditNameClickListener implements android.view.View.OnClickListener {
  final PeerItem item;
  private final RelativeLayout view;

  EditNameClickListener(PeerItem item, RelativeLayout view) {
    this.item = item;
    this.view = view;

  }

  public void onClick(View clicked) {
    item.showRenameDialog(item.peer, view);
  }
}
