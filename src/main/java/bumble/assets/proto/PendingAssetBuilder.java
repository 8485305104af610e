/*
 * Accumulates an asset and a byte payload for a PendingAsset message, and records in bitField0_
 * which of the two has been set. build copies both values and the bits into a new PendingAsset.
 * Merging from a message or from a protobuf stream goes through the same setters, so a stream is
 * first parsed whole into a PendingAsset and then merged field by field.
 */
package bumble.assets.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class PendingAssetBuilder extends GeneratedMessage.Builder<PendingAssetBuilder> {
  /**
   * Presence bits: 0x1 means asset was set and 0x2 means data was set; build copies them so the
   * message can tell an explicit value from a default.
   */
  private int bitField0_;
  private Asset asset = Asset.getDefaultInstance();
  private ByteString data = ByteString.EMPTY;

  private PendingAssetBuilder() {
  }

  static PendingAssetBuilder create() {
    return new PendingAssetBuilder();
  }

  public PendingAssetBuilder setAsset(Asset value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    asset = value;
    return this;
  }

  public PendingAssetBuilder setData(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    data = value;
    return this;
  }

  /**
   * Copies only the fields other marks as present, so a field absent in other leaves this
   * builder's value and bit unchanged; other must not be null.
   */
  public PendingAssetBuilder mergeFrom(PendingAsset other) {
    if (other.hasAsset()) setAsset(other.getAsset());
    if (other.hasData()) setData(other.getData());
    return this;
  }

  @Override
  public PendingAssetBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(PendingAsset.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  /**
   * The builder keeps its state after build, so further setters and a second build yield a
   * separate message holding the same asset and data references.
   */
  public PendingAsset build() {
    PendingAsset result = new PendingAsset(this);
    result.asset = asset;
    result.data = data;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.uploadAssetRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(PendingAsset.class, PendingAssetBuilder.class);
  }

  public PendingAsset getDefaultInstanceForType() {
    return PendingAsset.getDefaultInstance();
  }

  /**
   * Same as build; neither one checks for required fields.
   */
  public PendingAsset buildPartial() {
    return build();
  }
}
