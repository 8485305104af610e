// Stand-in for com.google.protobuf.Message.Builder.
package com.google.c;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public interface ff extends fh {
  /** build */
  fe k();

  default ff mergeFrom(byte[] data) throws eu {
    try {
      l in = new l(CodedInputStream.newInstance(data));
      mergeFrom(in, null);
      in.checkLastTagWas(0);
    } catch (eu e) {
      throw e;
    } catch (IOException e) {
      throw new eu(e.getMessage());
    }
    return this;
  }
}
