/*
 * Assembles ApiRequest values: setType and the five getXxxBuilder methods set presence bits, and
 * build copies the type, each created sub-builder's result and the bits into a new ApiRequest.
 * mergeFrom copies the present fields of an existing request, and the stream variant parses one
 * first, so merging bytes and merging a message follow the same path. buildPartial is just build,
 * as no field is required.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * Each sub-request is edited through its own builder, which getXxxBuilder creates on first use
 * (marking the sub-request present) and build() builds.
 */
public final class ApiRequestBuilder extends GeneratedMessage.Builder<ApiRequestBuilder> {
  private int bitField0_;
  private RequestType type = RequestType.SET_PRESENCE;
  private ScalarValueListBuilder setPresenceBuilder;
  private SetPushTokenRequestBuilder setPushTokenBuilder;
  private UploadAssetRequestBuilder uploadAssetBuilder;
  private DiscoverRequestBuilder discoverBuilder;
  private DownloadAssetsRequestBuilder downloadAssetsBuilder;

  private ApiRequestBuilder() {
  }

  static ApiRequestBuilder create() {
    return new ApiRequestBuilder();
  }

  public ApiRequestBuilder setType(RequestType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type = value;
    return this;
  }

  /**
   * Calling any getXxxBuilder marks that sub-request present even if nothing is set on it; it is
   * then written as an empty message.
   */
  public ScalarValueListBuilder getSetPresenceBuilder() {
    bitField0_ |= 0x00000002;
    if (setPresenceBuilder == null) setPresenceBuilder = ScalarValueList.newBuilder();
    return setPresenceBuilder;
  }

  public SetPushTokenRequestBuilder getSetPushTokenBuilder() {
    bitField0_ |= 0x00000004;
    if (setPushTokenBuilder == null) setPushTokenBuilder = SetPushTokenRequest.newBuilder();
    return setPushTokenBuilder;
  }

  public UploadAssetRequestBuilder getUploadAssetBuilder() {
    bitField0_ |= 0x00000008;
    if (uploadAssetBuilder == null) uploadAssetBuilder = UploadAssetRequest.newBuilder();
    return uploadAssetBuilder;
  }

  public DiscoverRequestBuilder getDiscoverBuilder() {
    bitField0_ |= 0x00000010;
    if (discoverBuilder == null) discoverBuilder = DiscoverRequest.newBuilder();
    return discoverBuilder;
  }

  public DownloadAssetsRequestBuilder getDownloadAssetsBuilder() {
    bitField0_ |= 0x00000020;
    if (downloadAssetsBuilder == null) downloadAssetsBuilder = DownloadAssetsRequest.newBuilder();
    return downloadAssetsBuilder;
  }

  public ApiRequestBuilder mergeFrom(ApiRequest other) {
    if (other.hasType()) setType(other.getType());
    // Merges into the existing sub-builder, so fields already set there survive unless other
    // overrides them.
    if (other.hasSetPresence()) getSetPresenceBuilder().mergeFrom(other.getSetPresence());
    if (other.hasSetPushToken()) getSetPushTokenBuilder().mergeFrom(other.getSetPushToken());
    if (other.hasUploadAsset()) getUploadAssetBuilder().mergeFrom(other.getUploadAsset());
    if (other.hasDiscover()) getDiscoverBuilder().mergeFrom(other.getDiscover());
    if (other.hasDownloadAssets()) getDownloadAssetsBuilder().mergeFrom(other.getDownloadAssets());
    return this;
  }

  @Override
  public ApiRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    // Parses a whole ApiRequest from the stream before merging; a parse error propagates before
    // this builder changes.
    return mergeFrom(ApiRequest.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public ApiRequest build() {
    ApiRequest result = new ApiRequest(this);
    // type is always copied; whether it counts as set depends on bit 0x01, copied below.
    result.type = type;
    // Sub-requests never asked for keep the default instances from ApiRequest's field
    // initializers.
    if (setPresenceBuilder != null) result.setPresence = setPresenceBuilder.build();
    if (setPushTokenBuilder != null) result.setPushToken = setPushTokenBuilder.build();
    if (uploadAssetBuilder != null) result.uploadAsset = uploadAssetBuilder.build();
    if (discoverBuilder != null) result.discover = discoverBuilder.build();
    if (downloadAssetsBuilder != null) result.downloadAssets = downloadAssetsBuilder.build();
    // The bits are copied as one value, so the result's has methods mirror this builder exactly.
    result.bitField0_ = bitField0_;
    return result;
  }

 @Override
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  return BumbleProtos.actionFieldAccessorTable
    .ensureFieldAccessorsInitialized(ApiRequest.class, ApiRequestBuilder.class);
 }

 public ApiRequest getDefaultInstanceForType() {
  return ApiRequest.getDefaultInstance();
 }

 public ApiRequest buildPartial() {
  return build();
 }
}
