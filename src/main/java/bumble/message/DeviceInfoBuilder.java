/*
 * Mutable counterpart of DeviceInfo: setters store each field and set its presence bit, and build
 * passes the values and bits to a new DeviceInfo. mergeFrom reads the other message's bits
 * directly and sends each present field through the same setters. The stream merge parses a whole
 * DeviceInfo first and then merges it. build does not clear the builder, so it can produce several
 * messages.
 */
package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder<DeviceInfo, DeviceInfoBuilder> {
    /**
     * Same bit layout as DeviceInfo: 0x01 deviceId through 0x10 screenHeight.
     */
    private int bitField0;
    private String deviceId = "";
    private String deviceName = "";
    private String model = "";
    private int screenWidth;
    private int screenHeight;

    private DeviceInfoBuilder() {
    }

    static DeviceInfoBuilder create() {
        return new DeviceInfoBuilder();
    }

    public DeviceInfoBuilder setDeviceId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        deviceId = value;
        return this;
    }

    public DeviceInfoBuilder setDeviceName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        deviceName = value;
        return this;
    }

    public DeviceInfoBuilder setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000004;
        model = value;
        return this;
    }

    /**
     * Any int is accepted, including zero or negative values; zero with the bit set is still
     * written to the wire.
     */
    public DeviceInfoBuilder setScreenWidth(int value) {
        bitField0 |= 0x00000008;
        screenWidth = value;
        return this;
    }

    public DeviceInfoBuilder setScreenHeight(int value) {
        bitField0 |= 0x00000010;
        screenHeight = value;
        return this;
    }

    public DeviceInfoBuilder mergeFrom(DeviceInfo other) {
        if (other == DeviceInfo.getDefaultInstance()) return this;
        // Reads the presence bits straight from the message's package-private field; for example,
        // from = 0x09 copies only deviceId and screenWidth.
        int from = other.bitField0;
        if ((from & 0x00000001) != 0) setDeviceId(other.getDeviceId());
        if ((from & 0x00000002) != 0) setDeviceName(other.getDeviceName());
        if ((from & 0x00000004) != 0) setModel(other.getModel());
        if ((from & 0x00000008) != 0) setScreenWidth(other.getScreenWidth());
        if ((from & 0x00000010) != 0) setScreenHeight(other.getScreenHeight());
        return this;
    }

    @Override
    public DeviceInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(DeviceInfo.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public DeviceInfo build() {
        // Fields are assigned after construction; because the message's cached size starts at -1,
        // it is later computed from these values.
        DeviceInfo result = new DeviceInfo(this);
        result.deviceId = deviceId;
        result.deviceName = deviceName;
        result.model = model;
        result.screenWidth = screenWidth;
        result.screenHeight = screenHeight;
        result.bitField0 = bitField0;
        return result;
    }

    public DeviceInfo getDefaultInstanceForType() {
        return DeviceInfo.getDefaultInstance();
    }

    public DeviceInfo buildPartial() {
        return build();
    }

    /**
     * Always true, matching DeviceInfo.isInitialized, so no field has to be set before build.
     */
    public final boolean isInitialized() {
        return true;
    }
}
