// Stand-in for com.google.protobuf.Parser.
package com.google.c;

import com.google.protobuf.CodedInputStream;

public interface fk {
  fg parsePartialFrom(l input, du extensionRegistry) throws eu;

  /** parseFrom(byte[]) */
  default fg b(byte[] data) throws eu {
    return parsePartialFrom(new l(CodedInputStream.newInstance(data)), null);
  }
}
