/*
 * Carries a latitude and a longitude as optional doubles, each tracked by a presence bit in
 * bitField0_. It is filled either by the reading constructor or by DiscoverRequestBuilder.build(),
 * which writes the package-private fields directly. writeTo and getSerializedSize then emit only
 * the fields whose bit is set, plus the stored unknown fields, and the serialized size is computed
 * once and cached.
 */
package bumble.assets.proto;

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
 * Asks for the devices near a place: field 1 latitude, field 2 longitude, in degrees.
 */
public final class DiscoverRequest extends GeneratedMessage {
  DiscoverRequest(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private DiscoverRequest() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final DiscoverRequest defaultInstance = new DiscoverRequest();
  public static DiscoverRequest getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Doubles use the 64-bit wire type 1, so field 1 has tag 1<<3|1 = 9 and field 2 has tag 2<<3|1 =
   * 17. A coordinate sent with another wire type matches neither case and lands in unknownFields.
   */
  DiscoverRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 9:
            bitField0_ |= 0x00000001;
            latitude = input.readDouble();
            break;
          case 17:
            bitField0_ |= 0x00000002;
            longitude = input.readDouble();
            break;
          default:
            // parseUnknownField keeps unmatched tags for re-serialisation. It returns false on an
            // end-group tag, which ends the loop just as tag 0 does.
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
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.discoverRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(DiscoverRequest.class, DiscoverRequestBuilder.class);
  }

  public static Parser<DiscoverRequest> PARSER = new DiscoverRequestParser();
  @Override
  public Parser<DiscoverRequest> getParserForType() {
    return PARSER;
  }

  /**
   * Presence is explicit: a latitude of 0.0 set through the builder still has bit 0x1 set.
   * hasLatitude() is then true and the value is written, unlike a field that was never set.
   */
  int bitField0_;
  double latitude;
  public boolean hasLatitude() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public double getLatitude() {
    return latitude;
  }

  double longitude;
  public boolean hasLongitude() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public double getLongitude() {
    return longitude;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The result is dropped; this call only fills the size cache before output.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.writeDouble(1, latitude);
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.writeDouble(2, longitude);
    getUnknownFields().writeTo(output);
  }

  /**
   * The cache starts at -1, meaning not computed, and is never reset, so it relies on the fields
   * not changing after construction.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each double costs one tag byte plus 8 fixed bytes. With both fields set the size is 9 + 9 =
    // 18, plus any unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += CodedOutputStream.computeDoubleSize(1, latitude);
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += CodedOutputStream.computeDoubleSize(2, longitude);
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static DiscoverRequestBuilder newBuilder() { return DiscoverRequestBuilder.create(); }
  public DiscoverRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public Message getDefaultInstanceForType() { return defaultInstance; }
  @Override
  public Message.Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
