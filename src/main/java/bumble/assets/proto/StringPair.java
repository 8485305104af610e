/*
 * Protobuf message with two optional bytes fields, firstValue (field 1) and secondValue (field 2).
 * The parsing constructor reads tags until the input ends, sets a presence bit in bitField0_ for
 * each field found, and keeps unrecognised fields. writeTo and getSerializedSize emit only the
 * present fields, in field-number order, then the unknown fields. An unset field reads as an empty
 * ByteString.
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

public final class StringPair extends
    GeneratedMessage implements
    StringPairOrBuilder {
  // Use StringPair.newBuilder() to construct.
  StringPair(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private StringPair(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final StringPair defaultInstance;
  public static StringPair getDefaultInstance() {
    return defaultInstance;
  }

  public StringPair getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  StringPair(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets both values to the empty String first, so a field missing from the input reads as
    // empty.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 means the end of input; any other tag is the field number shifted left three
        // bits plus the wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags go into the unknown-field set; a false return means an end-group
            // tag and stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 = field 1 << 3 | wire type 2 (length-delimited bytes), and 18 below is field 2 the
          // same way; if a field repeats, the last value wins.
          case 10: {
            bitField0_ |= 0x00000001;
            firstValue = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            secondValue = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message to the exception so callers can see what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rethrown as InvalidProtocolBufferException with the same message.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing succeeded or not, so even an unfinished message has its unknown
      // fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BumbleProtos.assetFlagFieldAccessorTable
        .ensureFieldAccessorsInitialized(StringPair.class, StringPairBuilder.class);
  }

  public static Parser<StringPair> PARSER =
      new StringPairParser();
  @Override
  public Parser<StringPair> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for firstValue, 0x2 for secondValue.
   */
  int bitField0_;
  Object firstValue;
  public boolean hasFirstValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Holds either a String or a ByteString. A String is converted on the first call and stored back, so the
   * conversion happens once.
   */
  public ByteString getFirstValue() {
    Object ref = firstValue;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      firstValue = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object secondValue;
  public boolean hasSecondValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * initFields stores the empty String here, so reading the field while it is unset returns an
   * empty ByteString.
   */
  public ByteString getSecondValue() {
    Object ref = secondValue;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      secondValue = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    firstValue = "";
    secondValue = "";
  }
  /**
   * -1 means not yet checked; with no required fields, the cached answer is always true.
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
    // Fills the size cache before writing; the returned value is not needed here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFirstValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSecondValue());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the first total is reused afterwards, which assumes the field
   * contents do not change once built.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Each bytes field costs 1 tag byte, a varint length and the data: "ab" and "xyz" give 4 + 5
      // = 9 bytes before any unknown fields.
      size += CodedOutputStream.computeBytesSize(1, getFirstValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, getSecondValue());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static StringPairBuilder newBuilder() { return StringPairBuilder.create(); }
  public StringPairBuilder newBuilderForType() { return newBuilder(); }
  public static StringPairBuilder newBuilder(StringPair prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public StringPairBuilder toBuilder() { return newBuilder(this); }

  protected StringPairBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return newBuilder();
  }

  static {
    // initFields must follow the no-init constructor so that both values are empty Strings;
    // bitField0_ stays 0, so neither field is present.
    defaultInstance = new StringPair(true);
    defaultInstance.initFields();
  }

}
