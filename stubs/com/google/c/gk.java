// Stand-in for com.google.protobuf.UnknownFieldSet. Unknown fields are skipped when parsing, so
// the set is always empty.
package com.google.c;

public final class gk {
  private static final gk EMPTY = new gk();

  /** newBuilder */
  public static gm a() {
    return new gm();
  }

  /** getDefaultInstance */
  public static gk b() {
    return EMPTY;
  }

  /** writeTo(CodedOutputStream) */
  public void a(m output) {
  }

  /** getSerializedSize */
  public int z() {
    return 0;
  }
}
