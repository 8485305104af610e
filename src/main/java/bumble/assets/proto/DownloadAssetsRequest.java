/*
 * Wraps one optional UTF-8 string, androidId, with presence bit 0x1 in bitField0_. It is made
 * either by the reading constructor or by DownloadAssetsRequestBuilder.build(). The constructor
 * decodes until the end of input and keeps unmatched tags as unknown fields, while build() sets
 * the package-private fields directly. writeTo and getSerializedSize emit the string only when its
 * bit is set, then append the unknown fields.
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
 * Asks for the assets shared with a device: field 1 androidId (ToDeviceId).
 */
public final class DownloadAssetsRequest extends GeneratedMessage {
  DownloadAssetsRequest(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private DownloadAssetsRequest() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final DownloadAssetsRequest defaultInstance = new DownloadAssetsRequest();
  public static DownloadAssetsRequest getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Length-delimited field 1 has tag 1<<3|2 = 10. readBytes consumes the length prefix, the bytes
   * are decoded as UTF-8, and if the field repeats the last occurrence wins.
   */
  DownloadAssetsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            androidId = input.readBytes().toStringUtf8();
            break;
          default:
            // A false return means an end-group tag, which stops reading just as tag 0 does at the
            // end of input.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The message read so far travels with the exception, so callers can inspect it.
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
    return BumbleProtos.toDeviceIdFieldAccessorTable
        .ensureFieldAccessorsInitialized(DownloadAssetsRequest.class, DownloadAssetsRequestBuilder.class);
  }

  public static Parser<DownloadAssetsRequest> PARSER = new DownloadAssetsRequestParser();
  @Override
  public Parser<DownloadAssetsRequest> getParserForType() {
    return PARSER;
  }

  /**
   * When the bit is clear, getAndroidId() still returns the default empty string. Only
   * hasAndroidId() tells an unset id apart from an empty one that was actually sent.
   */
  int bitField0_;
  String androidId = "";
  public boolean hasAndroidId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getAndroidId() {
    return androidId;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // This call fills the size cache; the returned value is unused.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.writeBytes(1, ByteString.copyFromUtf8(androidId));
    getUnknownFields().writeTo(output);
  }

  /**
   * A value of -1 means not yet computed; once set, the size is reused without being reset.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // An id of 16 ASCII characters costs 1 tag byte + 1 length byte + 16 = 18 bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(androidId));
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static DownloadAssetsRequestBuilder newBuilder() {
    return DownloadAssetsRequestBuilder.create();
  }
  public DownloadAssetsRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public Message getDefaultInstanceForType() { return defaultInstance; }
  @Override
  public Message.Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
