/*
 * Collects a device id and name with presence bits and copies them, bits included, into a new
 * DeviceRecord in build(). Calling toBuilder() on a record round-trips through mergeFrom.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class DeviceRecordBuilder extends GeneratedMessage.Builder<DeviceRecordBuilder> {
  private int bitField0_;
  private String deviceId = "";
  private String deviceName = "";

  private DeviceRecordBuilder() {
  }

  static DeviceRecordBuilder create() {
    return new DeviceRecordBuilder();
  }

  /**
   * Null is rejected with a NullPointerException before the presence bit is touched, so a failed
   * call leaves the builder unchanged.
   */
  public DeviceRecordBuilder setDeviceId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    deviceId = value;
    return this;
  }

  public DeviceRecordBuilder setDeviceName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    deviceName = value;
    return this;
  }

  /**
   * Only fields set in other are copied, so an unset field there never overwrites a value already
   * in this builder.
   */
  public DeviceRecordBuilder mergeFrom(DeviceRecord other) {
    if (other.hasDeviceId()) setDeviceId(other.getDeviceId());
    if (other.hasDeviceName()) setDeviceName(other.getDeviceName());
    return this;
  }

  @Override
  public DeviceRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(DeviceRecord.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public DeviceRecord build() {
    DeviceRecord result = new DeviceRecord(this);
    result.deviceId = deviceId;
    result.deviceName = deviceName;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.deviceFieldAccessorTable
        .ensureFieldAccessorsInitialized(DeviceRecord.class, DeviceRecordBuilder.class);
  }

  public DeviceRecord getDefaultInstanceForType() {
    return DeviceRecord.getDefaultInstance();
  }

  /**
   * This is the same as build(): no field is required, so there is no check to skip.
   */
  public DeviceRecord buildPartial() {
    return build();
  }
}
