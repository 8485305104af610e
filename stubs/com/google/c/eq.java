// Stand-in for com.google.protobuf.GeneratedMessageLite.Builder.
package com.google.c;

import java.io.IOException;

public abstract class eq implements fh {
  /** parseUnknownField: unknown fields are skipped */
  protected boolean a(l input, du extensionRegistry, int tag) throws IOException {
    return input.skipField(tag);
  }
}
