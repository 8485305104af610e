// Stand-in for com.google.protobuf.MessageLiteOrBuilder.
package com.google.c;

public interface fi {
  /** isInitialized */
  boolean y();
}
