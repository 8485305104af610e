/*
 * Order matters: PeerComparator sorts by ordinal, so NEARBY comes before AWAY.
 */
package bumble.android.ui;

public enum PeerStatus {
  NEARBY, AWAY
}
