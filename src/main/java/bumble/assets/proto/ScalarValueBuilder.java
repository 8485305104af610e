package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * Builds a presence: stringValue is the device id, bytesValue the device name, longValue the time
 * (ms), doubleValueA and doubleValueB the latitude and longitude in degrees.
 */
public final class ScalarValueBuilder extends GeneratedMessage.Builder<ScalarValueBuilder> {
  private int bitField0_;
  private Object stringValue = "";
  private Object bytesValue = "";
  private long longValue;
  private double doubleValueA;
  private double doubleValueB;

  private ScalarValueBuilder() {
  }

  static ScalarValueBuilder create() {
    return new ScalarValueBuilder();
  }

  public ScalarValueBuilder setStringValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    stringValue = value;
    return this;
  }

  public ScalarValueBuilder setBytesValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    bytesValue = value;
    return this;
  }

  public ScalarValueBuilder setLongValue(long value) {
    bitField0_ |= 0x00000004;
    longValue = value;
    return this;
  }

  public ScalarValueBuilder setDoubleValueA(double value) {
    bitField0_ |= 0x00000008;
    doubleValueA = value;
    return this;
  }

  public ScalarValueBuilder setDoubleValueB(double value) {
    bitField0_ |= 0x00000010;
    doubleValueB = value;
    return this;
  }

  public ScalarValueBuilder mergeFrom(ScalarValue other) {
    if (other == ScalarValue.getDefaultInstance()) return this;
    if (other.hasStringValue()) {
      bitField0_ |= 0x00000001;
      stringValue = other.getStringValue();
    }
    if (other.hasBytesValue()) {
      bitField0_ |= 0x00000002;
      bytesValue = other.getBytesValue();
    }
    if (other.hasLongValue()) setLongValue(other.getLongValue());
    if (other.hasDoubleValueA()) setDoubleValueA(other.getDoubleValueA());
    if (other.hasDoubleValueB()) setDoubleValueB(other.getDoubleValueB());
    return this;
  }

  @Override
  public ScalarValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(ScalarValue.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public ScalarValue build() {
    ScalarValue result = new ScalarValue(this);
    result.stringValue = stringValue;
    result.bytesValue = bytesValue;
    result.longValue = longValue;
    result.doubleValueA = doubleValueA;
    result.doubleValueB = doubleValueB;
    result.bitField0_ = bitField0_;
    return result;
  }

 @Override
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  return BumbleProtos.presenceFieldAccessorTable
    .ensureFieldAccessorsInitialized(ScalarValue.class, ScalarValueBuilder.class);
 }

 public ScalarValue getDefaultInstanceForType() {
  return ScalarValue.getDefaultInstance();
 }

 public ScalarValue buildPartial() {
  return build();
 }
}
