// Stand-in for com.google.protobuf.CodedOutputStream; writing is handed on to the real one.
package com.google.c;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class m {
  private static final int LENGTH_DELIMITED = 2;
  final CodedOutputStream out;

  m(CodedOutputStream out) {
    this.out = out;
  }

  /** writeDouble */
  public void a(int field, double value) throws IOException {
    out.writeDouble(field, value);
  }

  /** writeUInt64 */
  public void a(int field, long value) throws IOException {
    out.writeUInt64(field, value);
  }

  /** writeInt64 */
  public void b(int field, long value) throws IOException {
    out.writeInt64(field, value);
  }

  /** writeInt32 */
  public void a(int field, int value) throws IOException {
    out.writeInt32(field, value);
  }

  /** writeEnum */
  public void d(int field, int value) throws IOException {
    out.writeEnum(field, value);
  }

  /** writeBool */
  public void a(int field, boolean value) throws IOException {
    out.writeBool(field, value);
  }

  /** writeBytes */
  public void a(int field, h value) throws IOException {
    out.writeByteArray(field, value.bytes());
  }

  /** writeMessage */
  public void b(int field, fg value) throws IOException {
    out.writeTag(field, LENGTH_DELIMITED);
    out.writeUInt32NoTag(value.z());
    value.a(this);
  }

  /** computeDoubleSize */
  public static int b(int field, double value) {
    return CodedOutputStream.computeDoubleSize(field, value);
  }

  /** computeUInt64Size */
  public static int d(int field, long value) {
    return CodedOutputStream.computeUInt64Size(field, value);
  }

  /** computeInt64Size */
  public static int e(int field, long value) {
    return CodedOutputStream.computeInt64Size(field, value);
  }

  /** computeInt32Size */
  public static int e(int field, int value) {
    return CodedOutputStream.computeInt32Size(field, value);
  }

  /** computeEnumSize */
  public static int h(int field, int value) {
    return CodedOutputStream.computeEnumSize(field, value);
  }

  /** computeBoolSize */
  public static int b(int field, boolean value) {
    return CodedOutputStream.computeBoolSize(field, value);
  }

  /** computeBytesSize */
  public static int c(int field, h value) {
    return CodedOutputStream.computeByteArraySize(field, value.bytes());
  }

  /** computeMessageSize */
  public static int e(int field, fg value) {
    int size = value.z();
    return CodedOutputStream.computeTagSize(field)
        + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
  }
}
