// Stand-in for com.google.protobuf.InvalidProtocolBufferException (the one class for both names).
package com.google.c;

import java.io.IOException;

public class eu extends IOException {
  public eu(String description) {
    super(description);
  }

  /** setUnfinishedMessage */
  public eu a(fg unfinishedMessage) {
    return this;
  }
}
