/*
 * Holds a list of DeviceRecord messages as repeated field 1, with no presence bit, since an empty
 * list simply writes nothing. The reading constructor decodes each tag-10 entry with
 * DeviceRecord.PARSER and appends it in order, duplicates included.
 * DiscoverResponseBuilder.build() instead installs its own copied list. Either way the list ends
 * up unmodifiable, and writeTo and getSerializedSize walk it once per entry.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The devices near the asked place: repeated field 1, DeviceRecord messages.
 */
public final class DiscoverResponse extends GeneratedMessage {
  DiscoverResponse(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private DiscoverResponse() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final DiscoverResponse defaultInstance = new DiscoverResponse();
  public static DiscoverResponse getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  DiscoverResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // This local flag records whether devices has been replaced by a fresh ArrayList. Until then
    // devices still points at the shared Collections.emptyList(), which cannot be added to.
    int mutable_bitField0_ = 0;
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
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              devices = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            // readMessage reads the length prefix and decodes exactly that many bytes as one
            // DeviceRecord.
            devices.add(input.readMessage(DeviceRecord.PARSER, extensionRegistry));
            break;
          default:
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
      // Only a list this constructor created gets wrapped, and the wrap happens on failure too, so
      // a partly read message also exposes a read-only list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        devices = Collections.unmodifiableList(devices);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.deviceListFieldAccessorTable
        .ensureFieldAccessorsInitialized(DiscoverResponse.class, DiscoverResponseBuilder.class);
  }

  public static Parser<DiscoverResponse> PARSER = new DiscoverResponseParser();
  @Override
  public Parser<DiscoverResponse> getParserForType() {
    return PARSER;
  }

  /**
   * This raw List holds DeviceRecord instances; writeTo and getSerializedSize cast each element to
   * MessageLite.
   */
  List devices = Collections.emptyList();
  public List getDevicesList() {
    return devices;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Filling the size cache first means each nested record has already computed its size before
    // writeMessage uses that size for the length prefix.
    getSerializedSize();
    for (int i = 0; i < devices.size(); i++) {
      output.writeMessage(1, (MessageLite) devices.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < devices.size(); i++) {
      // Each entry costs one tag byte, a varint length and the record itself. A 5-byte record adds
      // 1 + 1 + 5 = 7, so two such records give 14.
      size += CodedOutputStream.computeMessageSize(1, (MessageLite) devices.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static DiscoverResponseBuilder newBuilder() { return DiscoverResponseBuilder.create(); }
  public DiscoverResponseBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public Message getDefaultInstanceForType() { return defaultInstance; }
  @Override
  public Message.Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
