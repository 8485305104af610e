/*
 * Holds one cloud request as an immutable protobuf message, read from wire bytes by its stream
 * constructor through ApiRequestParser or filled in by ApiRequestBuilder, which sets the
 * package-private fields and presence bits directly. A field counts as present only when its bit
 * in bitField0_ is set; otherwise its getter returns the initializer default. writeTo and
 * getSerializedSize emit only present fields in field-number order, then the unknown fields kept
 * from parsing, so a round trip keeps data this class does not know.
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
 * One request to the cloud: field 1 type, then the sub-request the type names, 2 setPresence, 3
 * setPushToken, 4 uploadAsset, 5 discover, 6 downloadAssets. Presence bits: 0x01 type, 0x02
 * setPresence, 0x04 setPushToken, 0x08 uploadAsset, 0x10 discover, 0x20 downloadAssets.
 */
public final class ApiRequest extends GeneratedMessage {
  /**
   * Used by ApiRequestBuilder.build, which assigns the fields and bits after this returns; the
   * unknown fields come from the builder.
   */
  ApiRequest(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Backs the shared default instance: no bits set and every field at its initializer value.
   */
  private ApiRequest() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final ApiRequest defaultInstance = new ApiRequest();
  public static ApiRequest getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or an end-group tag. Each tag is the field number
   * shifted left 3 bits OR the wire type, so 18 is field 2 with wire type 2, length-delimited. A
   * repeated field number replaces the earlier sub-message here instead of merging with it, so the
   * last occurrence wins.
   */
  ApiRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // Unknown enum numbers are read and dropped.
            RequestType value = RequestType.forNumber(input.readEnum());
            if (value != null) {
              bitField0_ |= 0x00000001;
              type = value;
            }
            break;
          }
          case 18:
            bitField0_ |= 0x00000002;
            setPresence = input.readMessage(ScalarValueList.PARSER, extensionRegistry);
            break;
          case 26:
            bitField0_ |= 0x00000004;
            setPushToken =
                input.readMessage(SetPushTokenRequest.PARSER, extensionRegistry);
            break;
          case 34:
            bitField0_ |= 0x00000008;
            uploadAsset =
                input.readMessage(UploadAssetRequest.PARSER, extensionRegistry);
            break;
          case 42:
            bitField0_ |= 0x00000010;
            discover = input.readMessage(DiscoverRequest.PARSER, extensionRegistry);
            break;
          case 50:
            bitField0_ |= 0x00000020;
            downloadAssets =
                input.readMessage(DownloadAssetsRequest.PARSER, extensionRegistry);
            break;
          default:
            // Unrecognised tags are kept in unknownFields; parseUnknownField returns false on an
            // end-group tag, which ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message so callers can see what was read before the error;
      // other IOExceptions are wrapped the same way below.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static ApiRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.actionFieldAccessorTable
        .ensureFieldAccessorsInitialized(ApiRequest.class, ApiRequestBuilder.class);
  }

  /**
   * Shared parser, used by parseFrom and by ApiRequestBuilder.mergeFrom(CodedInputStream).
   */
  public static Parser<ApiRequest> PARSER = new ApiRequestParser();
  @Override
  public Parser<ApiRequest> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  /**
   * Value returned while absent; only hasType tells an explicit SET_PRESENCE apart from no type at
   * all.
   */
  RequestType type = RequestType.SET_PRESENCE;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public RequestType getType() {
    return type;
  }

  ScalarValueList setPresence = ScalarValueList.getDefaultInstance();
  public boolean hasSetPresence() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public ScalarValueList getSetPresence() {
    return setPresence;
  }

  SetPushTokenRequest setPushToken = SetPushTokenRequest.getDefaultInstance();
  public boolean hasSetPushToken() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public SetPushTokenRequest getSetPushToken() {
    return setPushToken;
  }

  UploadAssetRequest uploadAsset = UploadAssetRequest.getDefaultInstance();
  public boolean hasUploadAsset() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public UploadAssetRequest getUploadAsset() {
    return uploadAsset;
  }

  DiscoverRequest discover = DiscoverRequest.getDefaultInstance();
  public boolean hasDiscover() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public DiscoverRequest getDiscover() {
    return discover;
  }

  DownloadAssetsRequest downloadAssets = DownloadAssetsRequest.getDefaultInstance();
  public boolean hasDownloadAssets() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public DownloadAssetsRequest getDownloadAssets() {
    return downloadAssets;
  }

  /**
   * No field is required, so every instance counts as initialized.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches sizes first; writeMessage prefixes each sub-message with its length,
    // which it takes from that sub-message's getSerializedSize.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.writeEnum(1, type.getNumber());
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.writeMessage(2, setPresence);
    if (((bitField0_ & 0x00000004) == 0x00000004)) output.writeMessage(3, setPushToken);
    if (((bitField0_ & 0x00000008) == 0x00000008)) output.writeMessage(4, uploadAsset);
    if (((bitField0_ & 0x00000010) == 0x00000010)) output.writeMessage(5, discover);
    if (((bitField0_ & 0x00000020) == 0x00000020)) output.writeMessage(6, downloadAssets);
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks not yet computed; caching holds because the message does not change after
   * construction.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: an enum number below 128 adds 1 tag byte plus 1 varint byte, 2 bytes in all.
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += CodedOutputStream.computeEnumSize(1, type.getNumber());
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += CodedOutputStream.computeMessageSize(2, setPresence);
    if (((bitField0_ & 0x00000004) == 0x00000004)) size += CodedOutputStream.computeMessageSize(3, setPushToken);
    if (((bitField0_ & 0x00000008) == 0x00000008)) size += CodedOutputStream.computeMessageSize(4, uploadAsset);
    if (((bitField0_ & 0x00000010) == 0x00000010)) size += CodedOutputStream.computeMessageSize(5, discover);
    if (((bitField0_ & 0x00000020) == 0x00000020)) size += CodedOutputStream.computeMessageSize(6, downloadAssets);
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ApiRequestBuilder newBuilder() { return ApiRequestBuilder.create(); }
  /**
   * Copies only the present fields, since the builder's mergeFrom tests each has method.
   */
  public ApiRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public Message getDefaultInstanceForType() { return defaultInstance; }
  @Override
  public Message.Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }
}
