/*
 * Converts UUIDs to 16-byte arrays and Base64 text, so randomId yields a compact text id for a new
 * random UUID.
 */
package common.io2;

import common.codec.Base64;

import java.util.UUID;

public class Uuids {
  public static String randomId() {
    return toText(UUID.randomUUID());
  }

  // Least significant half first, each half in little-endian byte order.
  public static byte[] toBytes(final UUID uuid) {
    final byte[] bytes = new byte[16];
    long lsb = uuid.getLeastSignificantBits();
    for (int i = 0; i < 8; i++) {
      bytes[i] = (byte) (lsb & 0xFF);
      // The unsigned shift brings in zeros, so the sign bit of a negative half cannot spill into
      // the remaining bytes.
      lsb = lsb >>> 8;
    }
    long msb = uuid.getMostSignificantBits();
    for (  int i = 8; i < 16; i++) {
      bytes[i] = (byte) (msb & 0xFF);
      msb = msb >>> 8;
    }
    return bytes;
  }

  public static String toText(final UUID uuid) {
    return Base64.encode(toBytes(uuid), true);
  }
}
