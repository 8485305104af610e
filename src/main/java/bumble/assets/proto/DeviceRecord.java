/*
 * Holds one device as two optional UTF-8 strings, an id and a name, each with a presence bit in
 * bitField0_. An instance comes either from the reading constructor, which decodes tags until the
 * end of input, or from DeviceRecordBuilder.build(), which sets the package-private fields after
 * construction. writeTo and getSerializedSize emit only the fields whose bit is set, followed by
 * the stored unknown fields, and the size is cached on first use.
 */
package bumble.assets.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * A device the cloud has seen: field 1 deviceId, field 2 deviceName.
 */
public final class DeviceRecord extends GeneratedMessage {
  DeviceRecord(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private DeviceRecord() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final DeviceRecord defaultInstance = new DeviceRecord();
  public static DeviceRecord getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decoding goes by tag, where a tag is the field number shifted left 3 bits, ORed with the wire
   * type. Length-delimited field 1 gives 1<<3|2 = 10 and field 2 gives 2<<3|2 = 18. If a tag
   * repeats, the later string overwrites the earlier one.
   */
  DeviceRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            bitField0_ |= 0x00000001;
            deviceId = input.readBytes().toStringUtf8();
            break;
          case 18:
            bitField0_ |= 0x00000002;
            deviceName = input.readBytes().toStringUtf8();
            break;
          default:
            // Unrecognised tags are kept in unknownFields so that they are written back out.
            // parseUnknownField returns false on an end-group tag, which also stops reading.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so the final unknownFields field is assigned
      // before the constructor leaves.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.deviceFieldAccessorTable
        .ensureFieldAccessorsInitialized(DeviceRecord.class, DeviceRecordBuilder.class);
  }

  public static Parser<DeviceRecord> PARSER = new DeviceRecordParser();
  @Override
  public Parser<DeviceRecord> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks deviceId as present and bit 0x2 marks deviceName. An empty value with its bit
   * set is still written, while an unset field is skipped. For example, bitField0_ == 2 means
   * hasDeviceId() is false and getDeviceId() returns the default empty string.
   */
  int bitField0_;
  String deviceId = "";
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getDeviceId() {
    return deviceId;
  }

  String deviceName = "";
  public boolean hasDeviceName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getDeviceName() {
    return deviceName;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // This call only fills memoizedSerializedSize before writing; its result is dropped.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.writeBytes(1, ByteString.copyFromUtf8(deviceId));
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.writeBytes(2, ByteString.copyFromUtf8(deviceName));
    getUnknownFields().writeTo(output);
  }

  /**
   * A value of -1 means not yet computed. The cache is never cleared, so it assumes the fields
   * stay unchanged once the message is handed out.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // computeBytesSize counts one tag byte, a varint length and the UTF-8 bytes. A deviceId of
    // "abc" therefore costs 1 + 1 + 3 = 5 bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(deviceId));
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(deviceName));
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static DeviceRecordBuilder newBuilder() { return DeviceRecordBuilder.create(); }
  public DeviceRecordBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public Message getDefaultInstanceForType() { return defaultInstance; }
  @Override
  public Message.Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
