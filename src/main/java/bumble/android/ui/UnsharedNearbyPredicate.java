/*
 * Selects peers for the New section: anyone other than the local user, seen nearby, with no stored
 * share decision. Accepting or declining sets shared, which moves them out.
 */
package bumble.android.ui;

class UnsharedNearbyPredicate implements com.google.common.base.Predicate {
  final PeersView owner;

  UnsharedNearbyPredicate(PeersView owner) {
    this.owner = owner;
  }

  public boolean apply(Object input) {
    return isShareCandidate((Peer) input);
  }

  public boolean isShareCandidate(Peer peer) {
    return !peer.id.equals(owner.ownId)
        && peer.status == PeerStatus.NEARBY
        && peer.shared == null;
  }
}
