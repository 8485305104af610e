package bumble.android.ui;

import bumble.android.data.StoredImage;

/**
 * One person in the peers list. shared is null while no share decision is stored.
 */
class Peer {
  final String id;
  String name;
  final StoredImage image;
  final PeerStatus status;
  Boolean shared;

  Peer(String id, String name, StoredImage image, PeerStatus status, Boolean shared) {
    this.id = id;
    this.name = name;
    this.image = image;
    this.status = status;
    this.shared = shared;
  }
}
