/*
 * Collects the five presence fields and sets one bit in bitField0_ as each field is assigned.
 * build hands the values and bits to a new ScalarValue. Merges, whether from a message or from a
 * parsed stream, copy only the fields the source marks present, so unset source fields never
 * overwrite local ones.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * Builds a presence: the device id and name, the time it was present (ms), and its latitude and
 * longitude in degrees.
 */
public final class ScalarValueBuilder extends GeneratedMessage.Builder<ScalarValueBuilder> {
  /**
   * Bits: 0x01 deviceId, 0x02 deviceName, 0x04 presentAtMillis, 0x08 latDegrees, 0x10 lngDegrees;
   * a zero value with its bit set still counts as present.
   */
  private int bitField0_;
  /**
   * Declared as Object; the setter and the merge store the value as given, and build passes it to
   * the message unchanged.
   */
  private Object deviceId = "";
  private Object deviceName = "";
  private long presentAtMillis;
  private double latDegrees;
  private double lngDegrees;

  private ScalarValueBuilder() {
  }

  static ScalarValueBuilder create() {
    return new ScalarValueBuilder();
  }

  public ScalarValueBuilder setDeviceId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    deviceId = value;
    return this;
  }

  public ScalarValueBuilder setDeviceName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    deviceName = value;
    return this;
  }

  /**
   * Any long is accepted, including zero or negative values; no range check is made.
   */
  public ScalarValueBuilder setPresentAtMillis(long value) {
    bitField0_ |= 0x00000004;
    presentAtMillis = value;
    return this;
  }

  /**
   * No range check is made; the value is stored exactly as given.
   */
  public ScalarValueBuilder setLatDegrees(double value) {
    bitField0_ |= 0x00000008;
    latDegrees = value;
    return this;
  }

  public ScalarValueBuilder setLngDegrees(double value) {
    bitField0_ |= 0x00000010;
    lngDegrees = value;
    return this;
  }

  public ScalarValueBuilder mergeFrom(ScalarValue other) {
    // Merging the shared default instance returns at once; the test is by identity, so an equal
    // but distinct empty message runs the checks below, with the same effect.
    if (other == ScalarValue.getDefaultInstance()) return this;
    // Assigned directly rather than through setDeviceId, so no null check is made on the copied
    // value.
    if (other.hasDeviceId()) {
      bitField0_ |= 0x00000001;
      deviceId = other.getDeviceId();
    }
    if (other.hasDeviceName()) {
      bitField0_ |= 0x00000002;
      deviceName = other.getDeviceName();
    }
    if (other.hasPresentAtMillis()) setPresentAtMillis(other.getPresentAtMillis());
    if (other.hasLatDegrees()) setLatDegrees(other.getLatDegrees());
    if (other.hasLngDegrees()) setLngDegrees(other.getLngDegrees());
    return this;
  }

  @Override
  public ScalarValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(ScalarValue.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  /**
   * Copies every field and the presence bits; the builder keeps its values, so it can be reused
   * for another build.
   */
  public ScalarValue build() {
    ScalarValue result = new ScalarValue(this);
    result.deviceId = deviceId;
    result.deviceName = deviceName;
    result.presentAtMillis = presentAtMillis;
    result.latDegrees = latDegrees;
    result.lngDegrees = lngDegrees;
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
