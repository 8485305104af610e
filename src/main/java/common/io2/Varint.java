package common.io2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Varint {
  // Writes the value in groups of 7 bits, lowest group first; the high bit
  // marks that another group follows.
  public static void writeVarint(final OutputStream stream, int value)
      throws IOException {
    // Negative values always take five bytes, since the unsigned shift brings in zeros until only
    // the top 4 bits remain.
    while ((value & ~0x7F) != 0) {
      stream.write((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    stream.write(value);
  }

  public static int readVarint(final InputStream stream) throws IOException {
    int result = 0;
    // Shifts 0, 7, 14, 21 and 28 allow at most five bytes; a sixth continuation byte is rejected.
    for (int shift = 0; shift < 32; shift += 7) {
      int b = stream.read();
      if (b == -1) {
        throw new IOException("Stream closed");
      }
      // For example, bytes 0xAC 0x02 give 44 | (2 << 7) = 300.
      result |= (b & 0x7F) << shift;
      if ((b & 0x80) == 0) {
        return result;
      }
    }
    throw new IOException("Too big");
  }
}
