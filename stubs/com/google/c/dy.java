// Stand-in for com.google.protobuf.GeneratedMessage.
package com.google.c;

import java.io.IOException;

public abstract class dy implements fe {
  protected dy() {
  }

  protected dy(ea builder) {
  }

  /** internalGetFieldAccessorTable */
  protected abstract eh b_();

  /** newBuilderForType(BuilderParent) */
  protected abstract ff b(ec parent);

  /** parseUnknownField: unknown fields are skipped */
  protected boolean a(l input, gm unknownFields, du extensionRegistry, int tag)
      throws IOException {
    return input.skipField(tag);
  }

  /** makeExtensionsImmutable */
  protected void L() {
  }
}
