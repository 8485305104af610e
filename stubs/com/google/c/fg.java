// Stand-in for com.google.protobuf.MessageLite (with AbstractMessageLite's writing helpers).
package com.google.c;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public interface fg extends fi {
  /** writeTo(CodedOutputStream) */
  void a(m output) throws IOException;

  /** getSerializedSize */
  int z();

  /** getParserForType */
  fk e();

  /** toBuilder */
  fh D();

  default int getSerializedSize() {
    return z();
  }

  /** writeTo(OutputStream), not delimited */
  default void a(OutputStream output) throws IOException {
    m out = new m(CodedOutputStream.newInstance(output));
    a(out);
    out.out.flush();
  }

  default void writeDelimitedTo(OutputStream output) throws IOException {
    m out = new m(CodedOutputStream.newInstance(output));
    out.out.writeUInt32NoTag(z());
    a(out);
    out.out.flush();
  }

  default byte[] toByteArray() {
    byte[] result = new byte[z()];
    try {
      m out = new m(CodedOutputStream.newInstance(result));
      a(out);
      out.out.checkNoSpaceLeft();
    } catch (IOException e) {
      throw new RuntimeException("Serializing to a byte array threw an IOException", e);
    }
    return result;
  }
}
