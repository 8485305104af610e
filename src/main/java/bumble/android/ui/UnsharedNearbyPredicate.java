package bumble.android.ui;

class UnsharedNearbyPredicate implements com.google.b.a.p {
  final PeersView owner;

  UnsharedNearbyPredicate(PeersView peersview) {
    super();
    owner = peersview;
  }

  public boolean a(Object obj) {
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
