// Stand-in for com.google.protobuf.Internal.
package com.google.c;

public class er {
  /** isValidUtf8(ByteString) */
  public static boolean a(h bytes) {
    return bytes.f();
  }
}
