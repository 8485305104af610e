/*
 * Prepares an UploadAssetRequest that carries an asset description and JPEG bytes, setting bit 1
 * for the asset and bit 2 for the JPEG as each is filled. The asset can be set directly, but the
 * JPEG bytes arrive only through a merge from a message or from a parsed stream. build copies the
 * values and bits into the message.
 */
package bumble.assets.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class UploadAssetRequestBuilder extends GeneratedMessage.Builder<UploadAssetRequestBuilder> {
  private int bitField0;
  private Asset asset = Asset.getDefaultInstance();
  private ByteString jpeg = ByteString.EMPTY;

  private UploadAssetRequestBuilder() {
  }

  static UploadAssetRequestBuilder newBuilder() {
    return new UploadAssetRequestBuilder();
  }

  /**
   * Rejects null before touching state, so a failed call leaves both the field and bit 1
   * unchanged.
   */
  public UploadAssetRequestBuilder setAsset(Asset value) {
    if (value == null) {
      throw new NullPointerException();
    }
    asset = value;
    bitField0 |= 1;
    return this;
  }

  public UploadAssetRequestBuilder mergeFrom(UploadAssetRequest other) {
    if (other == UploadAssetRequest.getDefaultInstance()) return this;
    if (other.hasAsset()) setAsset(other.getAsset());
    // The source's ByteString reference is kept; because ByteString is immutable, the builder and
    // the source cannot change each other's bytes.
    if (other.hasJpeg()) {
      bitField0 |= 2;
      jpeg = other.getJpeg();
    }
    return this;
  }

  @Override
  public UploadAssetRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(
        UploadAssetRequest.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  /**
   * The builder keeps its state, so building twice yields two messages with the same asset and
   * jpeg references.
   */
  public UploadAssetRequest build() {
    UploadAssetRequest result = new UploadAssetRequest(this);
    result.asset = asset;
    result.jpeg = jpeg;
    result.bitField0 = bitField0;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.uploadAssetRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(UploadAssetRequest.class, UploadAssetRequestBuilder.class);
  }

  public UploadAssetRequest getDefaultInstanceForType() {
    return UploadAssetRequest.getDefaultInstance();
  }

  public UploadAssetRequest buildPartial() {
    return build();
  }
}
