/*
 * Protobuf message with five optional fields: deviceId and deviceName as bytes (fields 2 and 3),
 * presentAtMillis as uint64 (6), and latDegrees and lngDegrees as doubles (7 and 8). The parsing
 * constructor reads tags until the input ends, sets one presence bit in bitField0_ per field it
 * meets, and keeps unrecognised fields in unknownFields. writeTo and getSerializedSize then emit
 * only the fields whose bit is set, followed by the unknown fields. The shared default instance
 * has no fields present.
 */
package bumble.assets.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ScalarValue extends
    GeneratedMessage implements
    ScalarValueOrBuilder {
  // Use ScalarValue.newBuilder() to construct.
  ScalarValue(GeneratedMessage.Builder builder) {
    super(builder);
    // The builder's unknown fields are kept so that writeTo writes them out again.
    this.unknownFields = builder.getUnknownFields();
  }
  private ScalarValue(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final ScalarValue defaultInstance;
  public static ScalarValue getDefaultInstance() {
    return defaultInstance;
  }

  public ScalarValue getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  ScalarValue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the empty-string and zero defaults, so any field absent from the input reads as
    // its default.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which case 0 uses to stop; any other tag is the
        // field number shifted left three bits plus the wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // An unrecognised tag is stored in the unknown-field set; parseUnknownField returns
          // false on an end-group tag, which also ends this message.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 18 = field 2 << 3 | wire type 2 (length-delimited), and 26 below is field 3 the same
          // way; if a field repeats, the last value wins.
          case 18: {
            bitField0_ |= 0x00000001;
            deviceId = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000002;
            deviceName = input.readBytes();
            break;
          }
          // 48 = field 6 << 3 | wire type 0, a varint.
          case 48: {
            bitField0_ |= 0x00000004;
            presentAtMillis = input.readUInt64();
            break;
          }
          // 57 = field 7 << 3 | wire type 1, a fixed 64-bit value; field 8 gives 65 the same way.
          case 57: {
            bitField0_ |= 0x00000008;
            latDegrees = input.readDouble();
            break;
          }
          case 65: {
            bitField0_ |= 0x00000010;
            lngDegrees = input.readDouble();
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
      // Runs on success and on failure, so even an unfinished message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BumbleProtos.presenceFieldAccessorTable
        .ensureFieldAccessorsInitialized(ScalarValue.class, ScalarValueBuilder.class);
  }

  public static Parser<ScalarValue> PARSER =
      new ScalarValueParser();
  @Override
  public Parser<ScalarValue> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 deviceId, 0x2 deviceName, 0x4 presentAtMillis, 0x8 latDegrees, 0x10
   * lngDegrees.
   */
  int bitField0_;
  Object deviceId;
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * The field holds either a String or a ByteString. A String is converted once and stored back, so later
   * calls return that same object.
   */
  public ByteString getDeviceId() {
    Object ref = deviceId;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      deviceId = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object deviceName;
  public boolean hasDeviceName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * initFields stores the empty String here, so reading the field while it is unset returns an
   * empty ByteString.
   */
  public ByteString getDeviceName() {
    Object ref = deviceName;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      deviceName = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  long presentAtMillis;
  public boolean hasPresentAtMillis() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getPresentAtMillis() {
    return presentAtMillis;
  }

  double latDegrees;
  public boolean hasLatDegrees() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getLatDegrees() {
    return latDegrees;
  }

  double lngDegrees;
  public boolean hasLngDegrees() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public double getLngDegrees() {
    return lngDegrees;
  }

  private void initFields() {
    deviceId = "";
    deviceName = "";
    presentAtMillis = 0L;
    latDegrees = 0D;
    lngDegrees = 0D;
  }
  /**
   * Cached result: -1 means not yet computed, 1 means true, 0 means false. The message has no
   * required fields, so it only ever stores 1 and returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the size before writing, as the protobuf serialization sequence expects;
    // the result itself is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Fields are written in ascending field-number order (2, 3, 6, 7, 8), each only when its
      // presence bit is set.
      output.writeBytes(2, getDeviceId());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(3, getDeviceName());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(6, presentAtMillis);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeDouble(7, latDegrees);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeDouble(8, lngDegrees);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed. The first total is reused afterwards, which assumes the
   * field contents do not change once built.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: with only latDegrees set the size is 1 tag byte plus 8 data bytes, 9. Adding a
    // 4-byte deviceId adds 1 tag byte, 1 length byte and 4 data bytes, for 15 in all.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(2, getDeviceId());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(3, getDeviceName());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeUInt64Size(6, presentAtMillis);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeDoubleSize(7, latDegrees);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeDoubleSize(8, lngDegrees);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ScalarValueBuilder newBuilder() { return ScalarValueBuilder.create(); }
  public ScalarValueBuilder newBuilderForType() { return newBuilder(); }
  public static ScalarValueBuilder newBuilder(ScalarValue prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ScalarValueBuilder toBuilder() { return newBuilder(this); }

  protected ScalarValueBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return newBuilder();
  }

  static {
    // The no-init constructor leaves the fields unset, so initFields must follow; bitField0_ stays
    // 0, so the default instance reports every field absent.
    defaultInstance = new ScalarValue(true);
    defaultInstance.initFields();
  }

}
