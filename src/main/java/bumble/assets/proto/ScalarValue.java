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

/**
 * Immutable message with five optional fields; bitField0_ records which ones were present when
 * read or built.
 */
public final class ScalarValue extends
    GeneratedMessage implements
    ScalarValueOrBuilder {
  // Use ScalarValue.newBuilder() to construct.
  ScalarValue(GeneratedMessage.Builder builder) {
    super(builder);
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
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag is the field number times 8 plus the wire type. 18 and 26 are fields 2 and 3,
        // length-delimited; 48 is field 6, varint; 57 and 65 are fields 7 and 8, 64-bit. A
        // repeated tag overwrites the earlier value.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false return ends parsing; tag 0 means end of input.
            if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 18: {
            bitField0_ |= 0x00000001;
            stringValue = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000002;
            bytesValue = input.readBytes();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000004;
            longValue = input.readUInt64();
            break;
          }
          case 57: {
            bitField0_ |= 0x00000008;
            doubleValueA = input.readDouble();
            break;
          }
          case 65: {
            bitField0_ |= 0x00000010;
            doubleValueB = input.readDouble();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // A parse error is rethrown after the finally block has stored the unknown fields read so
      // far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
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
   * Presence bits: 0x1 stringValue, 0x2 bytesValue, 0x4 longValue, 0x8 doubleValueA, 0x10
   * doubleValueB.
   */
  int bitField0_;
  Object stringValue;
  public boolean hasStringValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * The field holds either a String or a ByteString. A String is converted once and stored back, so later
   * calls return that same object.
   */
  public ByteString getStringValue() {
    Object ref = stringValue;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      stringValue = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object bytesValue;
  public boolean hasBytesValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Same String-or-h handling as getStringValue.
   */
  public ByteString getBytesValue() {
    Object ref = bytesValue;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      bytesValue = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  long longValue;
  public boolean hasLongValue() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getLongValue() {
    return longValue;
  }

  double doubleValueA;
  public boolean hasDoubleValueA() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getDoubleValueA() {
    return doubleValueA;
  }

  double doubleValueB;
  public boolean hasDoubleValueB() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public double getDoubleValueB() {
    return doubleValueB;
  }

  private void initFields() {
    // The defaults start as String, so the getters convert them on first access. Their presence
    // bits stay clear.
    stringValue = "";
    bytesValue = "";
    longValue = 0L;
    doubleValueA = 0D;
    doubleValueB = 0D;
  }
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
    getSerializedSize();
    // Only fields with their bit set are written, even when the value is zero or empty. Order is
    // fields 2, 3, 6, 7, 8, then unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(2, getStringValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(3, getBytesValue());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(6, longValue);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeDouble(7, doubleValueA);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeDouble(8, doubleValueB);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(2, getStringValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(3, getBytesValue());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeUInt64Size(6, longValue);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeDoubleSize(7, doubleValueA);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeDoubleSize(8, doubleValueB);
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
    defaultInstance = new ScalarValue(true);
    // bitField0_ is 0 here, so every has method of the default instance returns false.
    defaultInstance.initFields();
  }

}
