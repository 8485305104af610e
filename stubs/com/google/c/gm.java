// Stand-in for com.google.protobuf.UnknownFieldSet.Builder.
package com.google.c;

public final class gm {
  /** build */
  public gk a() {
    return gk.b();
  }
}
