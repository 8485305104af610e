// Stand-in for com.google.protobuf.CodedInputStream; reading is handed on to the real one.
package com.google.c;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class l {
  private final CodedInputStream in;

  l(CodedInputStream in) {
    this.in = in;
  }

  /** readTag */
  public int a() throws IOException {
    return in.readTag();
  }

  /** readDouble */
  public double c() throws IOException {
    return in.readDouble();
  }

  /** readUInt64 */
  public long e() throws IOException {
    return in.readUInt64();
  }

  /** readInt64 */
  public long f() throws IOException {
    return in.readInt64();
  }

  /** readInt32 */
  public int g() throws IOException {
    return in.readInt32();
  }

  /** readBool */
  public boolean j() throws IOException {
    return in.readBool();
  }

  /** readBytes */
  public h l() throws IOException {
    return h.wrap(in.readByteArray());
  }

  /** readEnum */
  public int n() throws IOException {
    return in.readEnum();
  }

  /** readMessage(Parser, ExtensionRegistryLite) */
  public <T> T a(fk parser, du extensionRegistry) throws IOException {
    int oldLimit = in.pushLimit(in.readRawVarint32());
    Object message = parser.parsePartialFrom(this, extensionRegistry);
    in.checkLastTagWas(0);
    in.popLimit(oldLimit);
    return (T) message;
  }

  /** readMessage(MessageLite.Builder, ExtensionRegistryLite) */
  public void a(fh builder, du extensionRegistry) throws IOException {
    int oldLimit = in.pushLimit(in.readRawVarint32());
    builder.mergeFrom(this, extensionRegistry);
    in.checkLastTagWas(0);
    in.popLimit(oldLimit);
  }

  boolean skipField(int tag) throws IOException {
    return in.skipField(tag);
  }

  void checkLastTagWas(int tag) throws IOException {
    in.checkLastTagWas(tag);
  }
}
