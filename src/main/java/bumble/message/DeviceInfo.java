/*
 * Immutable lite protobuf message holding a device's id, name, model and screen size. It is
 * created either by DeviceInfoBuilder.build or by the stream constructor, which reads tagged
 * fields until end of input and sets one presence bit for each field it finds. writeTo and
 * getSerializedSize emit only the fields whose bit is set, in field-number order, and the size is
 * computed once and then cached. toBuilder copies a message back into a builder for editing.
 */
package bumble.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * This phone as other phones see it in its Bluetooth payload. In bitField0: 0x01 deviceId, 0x02
 * deviceName, 0x04 model, 0x08 screenWidth, 0x10 screenHeight.
 */
public final class DeviceInfo extends GeneratedMessageLite {
    DeviceInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Gives empty strings and zero sizes with no bits set; it backs the default instance and is
     * the starting point for stream parsing.
     */
    private DeviceInfo() {
        deviceId = "";
        deviceName = "";
        model = "";
    }

    DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starts from the empty state so that fields missing from the input keep their defaults.
        this();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs field number and wire type as number*8+type: 10 is field 1 with
                // length-delimited bytes, and 32 is field 4 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input has ended.
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0 |= 0x00000001;
                        // Bytes are decoded as UTF-8; if a field repeats, the later value
                        // overwrites the earlier one, so the last occurrence wins.
                        deviceId = input.readBytes().toStringUtf8();
                        break;
                    case 18:
                        bitField0 |= 0x00000002;
                        deviceName = input.readBytes().toStringUtf8();
                        break;
                    case 26:
                        bitField0 |= 0x00000004;
                        model = input.readBytes().toStringUtf8();
                        break;
                    case 32:
                        bitField0 |= 0x00000008;
                        screenWidth = input.readInt32();
                        break;
                    case 40:
                        bitField0 |= 0x00000010;
                        screenHeight = input.readInt32();
                        break;
                    // Unknown tags are skipped by parseUnknownField; when it returns false, as for
                    // a tag that ends a group, parsing stops.
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Shared parser used by parseFrom, by the builder's stream merge and by getParserForType.
     */
    public static Parser<DeviceInfo> PARSER = new DeviceInfoParser();
    private static final DeviceInfo defaultInstance = new DeviceInfo();
    int bitField0;
    String deviceId;
    String deviceName;
    String model;
    int screenWidth;
    int screenHeight;
    /**
     * -1 marks the size as not yet computed; getSerializedSize fills it in on the first call.
     */
    private int memoizedSerializedSize = -1;

    public static DeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModel() {
        return model;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        // Strings are re-encoded to UTF-8 on every write; fields go out in order 1 to 5, and a
        // field whose bit is clear is left out.
        if ((bitField0 & 0x00000001) == 0x00000001) output.writeBytes(1, ByteString.copyFromUtf8(deviceId));
        if ((bitField0 & 0x00000002) == 0x00000002) output.writeBytes(2, ByteString.copyFromUtf8(deviceName));
        if ((bitField0 & 0x00000004) == 0x00000004) output.writeBytes(3, ByteString.copyFromUtf8(model));
        if ((bitField0 & 0x00000008) == 0x00000008) output.writeInt32(4, screenWidth);
        if ((bitField0 & 0x00000010) == 0x00000010) output.writeInt32(5, screenHeight);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size when there is one; for example, a message with only deviceId
        // "ab" costs 1 tag byte, 1 length byte and 2 data bytes, which is 4.
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(deviceId));
        if ((bitField0 & 0x00000002) == 0x00000002) size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(deviceName));
        if ((bitField0 & 0x00000004) == 0x00000004) size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(model));
        // computeInt32Size counts a varint, so a negative width takes 10 bytes plus the tag byte.
        if ((bitField0 & 0x00000008) == 0x00000008) size += CodedOutputStream.computeInt32Size(4, screenWidth);
        if ((bitField0 & 0x00000010) == 0x00000010) size += CodedOutputStream.computeInt32Size(5, screenHeight);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<DeviceInfo> getParserForType() {
        return PARSER;
    }

    public static DeviceInfoBuilder newBuilder() { return DeviceInfoBuilder.create(); }
    /**
     * Returns a fresh builder holding this message's present fields; edits to the builder never
     * change this message.
     */
    public DeviceInfoBuilder toBuilder() { return newBuilder().mergeFrom(this); }

 public DeviceInfo getDefaultInstanceForType() {
  return defaultInstance;
 }

 public DeviceInfoBuilder newBuilderForType() {
  return newBuilder();
 }
}
