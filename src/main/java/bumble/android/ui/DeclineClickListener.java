/*
 * Stores a false share decision and updates the in-memory peer, so the rebuilt list drops it from
 * the New section; unlike accepting, no service call is made.
 */
package bumble.android.ui;

import android.view.View;

class DeclineClickListener implements android.view.View.OnClickListener {
  final AcceptRequestItem item;

  DeclineClickListener(AcceptRequestItem item) {
    this.item = item;
  }

  public void onClick(View view) {
    item.owner.prefs.setShareSetting(item.peer.id, false);

    item.peer.shared = false;
    item.owner.rebuild();
  }
}
