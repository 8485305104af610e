// Stand-in for com.google.protobuf.Internal.EnumLite.
package com.google.c;

public interface es {
  /** getNumber */
  int a();
}
