// Stand-in for com.google.protobuf.GeneratedMessageLite.
package com.google.c;

import java.io.IOException;

public abstract class ep implements fg {
  protected ep() {
  }

  protected ep(eq builder) {
  }

  /** getParserForType */
  @Override
  public fk e() {
    throw new UnsupportedOperationException("This is supposed to be overridden by subclasses.");
  }

  /** parseUnknownField: unknown fields are skipped */
  protected boolean a(l input, du extensionRegistry, int tag) throws IOException {
    return input.skipField(tag);
  }

  /** makeExtensionsImmutable */
  protected void G() {
  }
}
