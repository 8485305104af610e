/*
 * Builds a list row for a nearby peer who has no share decision yet, showing the peer's name with
 * accept and decline buttons. Both button listeners read this item's owner and peer to store the
 * choice and rebuild the list.
 */
package bumble.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bumble.android.R;

class AcceptRequestItem implements ListItem {
  final PeersView owner;
  final Peer peer;

  public AcceptRequestItem(PeersView owner, Peer peer) {
    this.owner = owner;
    this.peer = peer;
  }

  public View createView() {
    View view = View.inflate(owner.getContext(),
        R.layout.user_accept_item, null);
    ((TextView) view.findViewById(R.id.name)).setText(peer.name);
    ((Button) view.findViewById(R.id.emit))
        .setOnClickListener(new AcceptClickListener(this));
    ((Button) view.findViewById(R.id.dont_emit))
        .setOnClickListener(new DeclineClickListener(this));
    return view;
  }
}
