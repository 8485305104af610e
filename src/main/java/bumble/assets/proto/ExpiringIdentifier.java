package bumble.assets.proto;

import java.util.concurrent.TimeUnit;

/** An identifier that rotates over time. */
public class ExpiringIdentifier {

  /** 2 hours. */
  public static final long ROTATION_INTERVAL_MS = TimeUnit.HOURS.toMillis(2);

  public final long hash;
  public final int prand;

  /**
   * Generate an identifier for the supplied time from an identity key.
   *
   * <p>The resulting identifier will change every {@link #ROTATION_INTERVAL_MS}.
   *
   * @param identityKey The key for this identity.
   * @param nowMs The current time in milliseconds.
   */
  public static ExpiringIdentifier generate(com.google.common.geometry.S2LatLng identityKey, long nowMs) {
    // Only this part depends on time. The hash comes from identityKey alone, so one key keeps its
    // hash across rotations.
    final int rotationIndex = rotationIndex(nowMs);
    final long hashValue =
        com.google.common.geometry.S2CellId.fromLatLng(identityKey).parent(15).id();
    return new ExpiringIdentifier(hashValue, rotationIndex);
  }

  /**
   * Integer division gives one index per 7,200,000 ms. Example: 18,000,000 ms gives index 2. Times
   * smaller than one interval, including small negatives, give 0.
   */
  public static int rotationIndex(long timeMs) {
    return (int) (timeMs / ROTATION_INTERVAL_MS);
  }

  public ExpiringIdentifier(long hash, int prand) {
    this.hash = hash;
    this.prand = prand;
  }

  @Override
  public String toString() {
    // Trailing hex zeros are dropped, so 0x1a00 and 0x1a print alike, and a zero hash stays "0".
    // Example: hash 0x1a00 with prand 3 gives "1a-3".
    String hashStr = Long.toHexString(hash);
    for (int i = hashStr.length() - 1; i >= 0; i--) {
      if (hashStr.charAt(i) != '0') {
        hashStr = hashStr.substring(0, i + 1);
        break;
      }
    }
    return String.format("%s-%x", hashStr, prand);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Both fields feed the hash, matching what equals compares.
    result = prime * result + (int) (hash ^ (hash >>> 32));
    result = prime * result + prand;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ExpiringIdentifier other = (ExpiringIdentifier) obj;
    if (hash != other.hash) {
      return false;
    }
    if (prand != other.prand) {
      return false;
    }
    return true;
  }
}
