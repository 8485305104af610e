package bumble.android.ui;

import android.view.View;
import android.widget.AdapterView;

class PeerClickListener implements android.widget.AdapterView.OnItemClickListener {
  final PeersView owner;

  PeerClickListener(PeersView peersview) {
    super();
    owner = peersview;

  }

  /**
   * pos indexes owner.items directly, matching the list the adapter serves. Only PeerItem rows
   * with an image fire on registry. Headers, dividers, text and accept rows ignore clicks.
   */
  public void onItemClick(AdapterView adapterview, View view, int pos, 
      long id) {
    ListItem listitem = (ListItem) owner.items.get(pos);
    if (listitem instanceof PeerItem) {
      PeerItem item = (PeerItem) listitem;

      Peer peer = ((PeerItem) item).peer;
      if (peer.image != null) {
        owner.registry.fire(peer);
      }
    }
  }
}
