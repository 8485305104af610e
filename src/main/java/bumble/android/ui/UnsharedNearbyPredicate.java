package bumble.android.ui;

class UnsharedNearbyPredicate implements com.google.common.base.Predicate {
  final PeersView owner;

  UnsharedNearbyPredicate(PeersView peersview) {
    super();
    owner = peersview;
  }

  public boolean apply(Object obj) {
    return isShareCandidate((Peer) obj);
  }

  /**
   * Matches nearby peers other than ourselves that have no share decision yet. These get
   * accept/decline rows.
   */
  public boolean isShareCandidate(Peer peer) {
    return !peer.id.equals(owner.ownName)
        && peer.status == PeerStatus.NEARBY
        && peer.shared == null;
  }
}
