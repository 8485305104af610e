package bumble.android.ui;

import android.view.View;
import android.widget.AdapterView;

class PeerClickListener implements android.widget.AdapterView.OnItemClickListener {
  final PeersView owner;

  PeerClickListener(PeersView owner) {
    this.owner = owner;

  }

  /**
   * position indexes owner.items directly, matching the list the adapter serves. Only PeerItem rows
   * with an image fire on registry. Headers, dividers, text and accept rows ignore clicks.
   */
  public void onItemClick(AdapterView parent, View view, int position, 
      long id) {
    ListItem listItem = (ListItem) owner.items.get(position);
    if (listItem instanceof PeerItem) {
      PeerItem item = (PeerItem) listItem;

      Peer peer = item.peer;
      if (peer.image != null) {
        owner.registry.fire(peer);
      }
    }
  }
}
