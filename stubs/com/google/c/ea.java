// Stand-in for com.google.protobuf.GeneratedMessage.Builder.
package com.google.c;

public abstract class ea implements ff {
  /** getUnknownFields */
  public gk c() {
    return gk.b();
  }

  @Override
  public fg j() {
    return k();
  }
}
