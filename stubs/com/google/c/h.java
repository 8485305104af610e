// Stand-in for com.google.protobuf.ByteString (the one class for both names): immutable bytes.
package com.google.c;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class h {
  /** EMPTY */
  public static final h a = new h(new byte[0]);

  private final byte[] bytes;

  private h(byte[] bytes) {
    this.bytes = bytes;
  }

  /** copyFromUtf8 */
  public static h a(String text) {
    return new h(text.getBytes(StandardCharsets.UTF_8));
  }

  /** copyFrom(byte[]) */
  public static h a(byte[] data) {
    return new h(data.clone());
  }

  /** toByteArray */
  public byte[] d() {
    return toByteArray();
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }

  /** toStringUtf8 */
  public String e() {
    return new String(bytes, StandardCharsets.UTF_8);
  }

  /** isValidUtf8 */
  public boolean f() {
    return com.google.protobuf.ByteString.copyFrom(bytes).isValidUtf8();
  }

  // Wraps bytes just read, without a copy.
  static h wrap(byte[] data) {
    return new h(data);
  }

  byte[] bytes() {
    return bytes;
  }
}
