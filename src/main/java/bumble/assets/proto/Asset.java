/*
 * Holds one picture record as an immutable protobuf message: seven optional scalar fields tracked
 * by presence bits, plus a repeated string list that has no bit and is written element by element.
 * Instances come from the stream constructor, reached through AssetParser, or from
 * AssetBuilder.build, which sets the package-private fields directly. writeTo and
 * getSerializedSize walk the same fields in field-number order with the same bit tests, so a
 * change to one must be made to the other or the declared length would not match the bytes
 * written. Unknown fields read while parsing are kept and written back last.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A picture known to the cloud (ValueList's items). Fields as BumbleProtos names them: 1 id
 * (AssetId), 2 deviceId (DeviceId), 3 deviceName (DeviceName), 4 timestamp (CreationTime), 5
 * sharedPeerNames (SharedWithDeviceIds), 6 latitude (LatDegrees), 7 longitude (LngDegrees), 8 url
 * (Url). Presence bits: 0x01 id, 0x02 deviceId, 0x04 deviceName, 0x08 timestamp, 0x10 latitude,
 * 0x20 longitude, 0x40 url.
 */
public final class Asset extends
    GeneratedMessage implements
    ItemOrBuilder {
  /**
   * Used by AssetBuilder.build; the builder assigns the fields after this returns.
   */
  Asset(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Default instance: no bits set, strings empty, numbers zero, list empty.
   */
  private Asset() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
    initFields();
  }

  private static final Asset defaultInstance = new Asset();
  public static Asset getDefaultInstance() {
    return defaultInstance;
  }

  public Asset getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses until tag 0 or an end-group tag; scalar fields overwrite, so a repeated field 1 keeps
   * the last id read. mutable_bitField0_ only records whether the list was replaced by a growable
   * copy during this parse.
   */
  Asset(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognised tags go to unknownFields; the default label sits first, but the explicit
          // case labels are still matched before it.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2.
          case 10: {
            bitField0_ |= 0x00000001;
            id = input.readBytes().toStringUtf8();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            deviceId = input.readBytes().toStringUtf8();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            deviceName = input.readBytes().toStringUtf8();
            break;
          }
          // Tag 32 is field 4 with wire type 0, a varint.
          case 32: {
            bitField0_ |= 0x00000008;
            timestamp = input.readInt64();
            break;
          }
          case 42: {
            // The list from initFields is an immutable empty list, so the first element forces a
            // new ArrayList; later elements append to it.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              sharedPeerNames = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            sharedPeerNames.add(input.readBytes().toStringUtf8());
            break;
          }
          // Tag 49 is field 6 with wire type 1, read as a fixed eight bytes.
          case 49: {
            bitField0_ |= 0x00000010;
            latitude = input.readDouble();
            break;
          }
          case 57: {
            bitField0_ |= 0x00000020;
            longitude = input.readDouble();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000040;
            url = input.readBytes().toStringUtf8();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Only a list built during this parse needs wrapping; the empty default is already
      // unmodifiable.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        sharedPeerNames = Collections.unmodifiableList(sharedPeerNames);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BumbleProtos.assetFieldAccessorTable
        .ensureFieldAccessorsInitialized(Asset.class, AssetBuilder.class);
  }

  /**
   * Shared parser, also used by AssetBuilder.mergeFrom(CodedInputStream).
   */
  public static Parser<Asset> PARSER =
      new AssetParser();
  @Override
  public Parser<Asset> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  String id;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getId() {
    return id;
  }

  String deviceId;
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getDeviceId() {
    return deviceId;
  }

  String deviceName;
  public boolean hasDeviceName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getDeviceName() {
    return deviceName;
  }

  long timestamp;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Raw List holding Strings; it has no presence bit and no has method.
   */
  List sharedPeerNames;
  public List getSharedPeerNamesList() {
    return sharedPeerNames;
  }

  double latitude;
  public boolean hasLatitude() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public double getLatitude() {
    return latitude;
  }

  double longitude;
  public boolean hasLongitude() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public double getLongitude() {
    return longitude;
  }

  String url;
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getUrl() {
    return url;
  }

  /**
   * Run before parsing so absent fields read as empty or zero rather than null.
   */
  private void initFields() {
    id = "";
    deviceId = "";
    deviceName = "";
    timestamp = 0L;
    sharedPeerNames = Collections.emptyList();
    latitude = 0D;
    longitude = 0D;
    url = "";
  }
  /**
   * No field is required, so every instance counts as initialized.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing; the value itself is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, ByteString.copyFromUtf8(id));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, ByteString.copyFromUtf8(deviceId));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, ByteString.copyFromUtf8(deviceName));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt64(4, timestamp);
    }
    // One tag-and-string entry per element, in list order; an empty list writes nothing.
    for (int i = 0; i < sharedPeerNames.size(); i++) {
      output.writeBytes(5, ByteString.copyFromUtf8((String) sharedPeerNames.get(i)));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeDouble(6, latitude);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeDouble(7, longitude);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(8, ByteString.copyFromUtf8(url));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; caching holds since the message is not changed after
    // construction.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: id "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(id));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(deviceId));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(deviceName));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // A negative timestamp becomes a 10-byte varint, so with its tag it costs 11 bytes.
      size += CodedOutputStream.computeInt64Size(4, timestamp);
    }
    for (int i = 0; i < sharedPeerNames.size(); i++) {
      size += CodedOutputStream.computeBytesSize(5, ByteString.copyFromUtf8((String) sharedPeerNames.get(i)));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // Doubles are fixed width: 1 tag byte plus 8 bytes is 9, whatever the value.
      size += CodedOutputStream.computeDoubleSize(6, latitude);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeDoubleSize(7, longitude);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeBytesSize(8, ByteString.copyFromUtf8(url));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static AssetBuilder newBuilder() { return AssetBuilder.create(); }
  public AssetBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the present fields and appends the list, giving an editable copy.
   */
  public AssetBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
