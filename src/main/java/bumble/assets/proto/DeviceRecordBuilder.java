package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;

public final class DeviceRecordBuilder extends ea {
  private int bitField0_;
  private String deviceId = "";
  private String deviceName = "";

  DeviceRecordBuilder(ec parent) {
  }

  private DeviceRecordBuilder() {
  }

  static DeviceRecordBuilder create() {
    return new DeviceRecordBuilder();
  }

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

  public DeviceRecordBuilder mergeFrom(DeviceRecord other) {
    if (other.hasDeviceId()) setDeviceId(other.getDeviceId());
    if (other.hasDeviceName()) setDeviceName(other.getDeviceName());
    return this;
  }

  @Override
  public DeviceRecordBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom((DeviceRecord) DeviceRecord.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public DeviceRecord build() {
    DeviceRecord result = new DeviceRecord(this);
    result.deviceId = deviceId;
    result.deviceName = deviceName;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
