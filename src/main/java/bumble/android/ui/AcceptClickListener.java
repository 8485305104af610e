package bumble.android.ui;

import android.view.View;

class AcceptClickListener implements android.view.View.OnClickListener {
  final AcceptRequestItem item;

  AcceptClickListener(AcceptRequestItem item) {
    this.item = item;
  }

  /**
   * The in-memory flag is set before rebuild so the peer moves at once. shareAssetsWith is called only
   * while connected.
   */
  public void onClick(View view) {
    item.owner.prefs.setShareSetting(item.peer.id, true);

    item.peer.shared = true;
    item.owner.rebuild();

    if (item.owner.serviceConnection.isConnected()) {
      item.owner.serviceConnection.shareAssetsWith(item.peer.id);
    }
  }
}
