// Stand-in for com.google.protobuf.MessageOrBuilder.
package com.google.c;

public interface fj extends fi {
  /** getDefaultInstanceForType */
  fe F();

  /** getUnknownFields */
  gk c();
}
