// Stand-in for com.google.protobuf.GeneratedMessage.FieldAccessorTable (no reflection is used).
package com.google.c;

public class eh {
  public eh(cy descriptor, String[] camelCaseNames) {
  }

  /** ensureFieldAccessorsInitialized */
  public eh a(Class messageClass, Class builderClass) {
    return this;
  }
}
