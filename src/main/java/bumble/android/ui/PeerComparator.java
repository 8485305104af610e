/*
 * Orders peers for display: the local peer first, then by status ordinal, then nearby peers with
 * sharing on before the rest, then by name.
 */
package bumble.android.ui;

import java.util.Comparator;

class PeerComparator implements Comparator {
  final PeersView owner;

  PeerComparator(PeersView owner) {
    this.owner = owner;

  }

  public int compare(Object lhs, Object rhs) {
    return compare((Peer) lhs, (Peer) rhs);
  }

  public int compare(Peer peer1, Peer peer2) {
    int result = -1;
    if (owner.ownId.equals(peer1.id)) {
      result = -1;
    } else if (owner.ownId.equals(peer2.id)) {
      result = 1;
    } else if (peer1.status != peer2.status) {
      // NEARBY is 0 and AWAY is 1, so NEARBY minus AWAY gives -1 and nearby peers sort first.
      result = peer1.status.ordinal() - peer2.status.ordinal();
    } else if (peer1.status == PeerStatus.NEARBY) {
      // The false default ranks undecided peers together with declined ones.
      boolean shared = owner.prefs.getShareSetting(peer1.id, false);
      boolean otherShared = owner.prefs.getShareSetting(peer2.id, false);
      if (shared != otherShared) {
        result = shared ? -1 : 1; 
      } else {
        result = peer1.name.compareTo(peer2.name);
      }
    } else {
      result = peer1.name.compareTo(peer2.name);
    }
    return result;
  }
}
