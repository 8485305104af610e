// Stand-in for com.google.protobuf.Message.
package com.google.c;

public interface fe extends fg, fj {
  /** toBuilder */
  ff E();

  /** newBuilderForType */
  ff G();
}
