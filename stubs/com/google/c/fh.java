// Stand-in for com.google.protobuf.MessageLite.Builder; reading is handed on to the real
// CodedInputStream.
package com.google.c;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

public interface fh {
  /** build */
  fg j();

  /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
  fh mergeFrom(l input, du extensionRegistry) throws IOException;

  /** mergeFrom(InputStream), not delimited */
  default fh d(InputStream input) throws IOException {
    l in = new l(CodedInputStream.newInstance(input));
    mergeFrom(in, null);
    in.checkLastTagWas(0);
    return this;
  }

  /** mergeDelimitedFrom(InputStream); false at the end of the stream */
  default boolean b(InputStream input) throws IOException {
    int firstByte = input.read();
    if (firstByte == -1) {
      return false;
    }
    int size = CodedInputStream.readRawVarint32(firstByte, input);
    byte[] data = input.readNBytes(size);
    if (data.length < size) {
      throw new eu("Truncated message");
    }
    l in = new l(CodedInputStream.newInstance(data));
    mergeFrom(in, null);
    in.checkLastTagWas(0);
    return true;
  }
}
