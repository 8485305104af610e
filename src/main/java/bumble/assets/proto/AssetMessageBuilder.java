/*
 * Accumulates an optional Asset and its presence bit, then copies both into a new AssetMessage in
 * build(). Stream input is first parsed into a whole AssetMessage and then merged, so merging from
 * bytes and merging from a message follow the same path.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class AssetMessageBuilder extends GeneratedMessage.Builder<AssetMessageBuilder> {
  private int bitField0;
  private Asset asset = Asset.getDefaultInstance();

  private AssetMessageBuilder() {
  }

  static AssetMessageBuilder newBuilder() {
    return new AssetMessageBuilder();
  }

  public AssetMessageBuilder mergeFrom(AssetMessage other) {
    // This identity check against the shared default instance skips the work. An empty message
    // built elsewhere still passes through and changes nothing, because its hasAsset() is false.
    if (other == AssetMessage.getDefaultInstance()) return this;
    if (other.hasAsset()) {
      asset = other.getAsset();
      bitField0 |= 0x00000001;
    }
    return this;
  }

  @Override
  public AssetMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(AssetMessage.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public AssetMessage build() {
    AssetMessage result = new AssetMessage(this);
    result.asset = asset;
    result.bitField0 = bitField0;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.assetWrapperFieldAccessorTable
        .ensureFieldAccessorsInitialized(AssetMessage.class, AssetMessageBuilder.class);
  }

  public AssetMessage getDefaultInstanceForType() {
    return AssetMessage.getDefaultInstance();
  }

  public AssetMessage buildPartial() {
    return build();
  }
}
