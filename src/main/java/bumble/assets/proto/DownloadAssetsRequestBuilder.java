/*
 * Holds an optional androidId with its presence bit and copies both into a new
 * DownloadAssetsRequest in build(). Stream input is decoded into a full request first and then
 * merged.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class DownloadAssetsRequestBuilder extends GeneratedMessage.Builder<DownloadAssetsRequestBuilder> {
  private int bitField0_;
  private String androidId = "";

  private DownloadAssetsRequestBuilder() {
  }

  static DownloadAssetsRequestBuilder create() {
    return new DownloadAssetsRequestBuilder();
  }

  /**
   * Null throws a NullPointerException before the bit or the value changes, leaving the builder as
   * it was. An empty string is accepted and marked present.
   */
  public DownloadAssetsRequestBuilder setAndroidId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    androidId = value;
    return this;
  }

  /**
   * The id is copied only when other has it, so merging a request without one keeps the current
   * value.
   */
  public DownloadAssetsRequestBuilder mergeFrom(DownloadAssetsRequest other) {
    if (other.hasAndroidId()) setAndroidId(other.getAndroidId());
    return this;
  }

  @Override
  public DownloadAssetsRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFrom((DownloadAssetsRequest) DownloadAssetsRequest.PARSER
        .parsePartialFrom(input, extensionRegistry));
  }

  public DownloadAssetsRequest build() {
    DownloadAssetsRequest result = new DownloadAssetsRequest(this);
    result.androidId = androidId;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.toDeviceIdFieldAccessorTable
        .ensureFieldAccessorsInitialized(DownloadAssetsRequest.class, DownloadAssetsRequestBuilder.class);
  }

  public DownloadAssetsRequest getDefaultInstanceForType() {
    return DownloadAssetsRequest.getDefaultInstance();
  }

  /**
   * This is the same as build(), since nothing is required.
   */
  public DownloadAssetsRequest buildPartial() {
    return build();
  }
}
