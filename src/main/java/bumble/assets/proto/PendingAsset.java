/*
 * Pairs an optional nested Asset message with an optional byte payload, each with a presence bit
 * in bitField0_. The reading constructor decodes the Asset through Asset.PARSER and keeps the
 * payload as a ByteString. writeTo and getSerializedSize emit only the set fields, the nested
 * Asset with a length prefix, and then any unknown fields. The size is computed once and cached.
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
 * An asset upload waiting on disk for the network: field 1 asset, field 2 data (the JPEG), the
 * same shape as UploadAssetRequest.
 */
public final class PendingAsset extends GeneratedMessage {
  PendingAsset(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private PendingAsset() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final PendingAsset defaultInstance = new PendingAsset();
  public static PendingAsset getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  PendingAsset(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Both fields are length-delimited: tag 10 is field 1 (1<<3|2) and tag 18 is field 2
          // (2<<3|2).
          case 10:
            bitField0_ |= 0x00000001;
            // readMessage reads the length prefix and decodes that many bytes as one Asset.
            asset = input.readMessage(Asset.PARSER, extensionRegistry);
            break;
          case 18:
            bitField0_ |= 0x00000002;
            data = input.readBytes();
            break;
          default:
            // Unmatched tags are stored for re-serialisation. A false return means an end-group
            // tag, which ends the loop.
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
      // This runs whether decoding succeeded or threw, so the final unknownFields field is
      // assigned on every path.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.uploadAssetRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(PendingAsset.class, PendingAssetBuilder.class);
  }

  public static Parser<PendingAsset> PARSER = new PendingAssetParser();
  @Override
  public Parser<PendingAsset> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  /**
   * When nothing is read, getAsset() returns the shared default Asset rather than null. Only
   * hasAsset() shows whether an Asset was actually present.
   */
  Asset asset = Asset.getDefaultInstance();
  public boolean hasAsset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Asset getAsset() {
    return asset;
  }

  /**
   * The payload stays a ByteString exactly as read, with no decoding. An unset payload is
   * ByteString.EMPTY with bit 0x2 clear.
   */
  ByteString data = ByteString.EMPTY;
  public boolean hasData() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public ByteString getData() {
    return data;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Filling the size cache first also asks the nested Asset for its size before writeMessage
    // writes that size as the length prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.writeMessage(1, asset);
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.writeBytes(2, data);
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += CodedOutputStream.computeMessageSize(1, asset);
    // A 1000-byte payload costs 1 tag byte + 2 varint length bytes (1000 is above 127) + 1000 =
    // 1003 bytes.
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += CodedOutputStream.computeBytesSize(2, data);
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static PendingAssetBuilder newBuilder() { return PendingAssetBuilder.create(); }
  public PendingAssetBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public Message getDefaultInstanceForType() { return defaultInstance; }
  @Override
  public Message.Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
