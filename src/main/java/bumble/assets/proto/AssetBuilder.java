/*
 * Builds Asset values: each setter stores one field and sets its presence bit, and build copies
 * every field and the bits into a new Asset. mergeFrom overlays the present fields of another
 * Asset, and the stream variant parses an Asset first and then merges it. The list field has no
 * bit and is copied into a fresh unmodifiable list on each build, so later edits to this builder
 * do not reach results already built.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presence bits as in Asset.
 */
public final class AssetBuilder extends GeneratedMessage.Builder<AssetBuilder> {
  private int bitField0_;
  private String id = "";
  private String deviceId = "";
  private String deviceName = "";
  private long timestamp;
  private List sharedPeerNames = new ArrayList();
  private double latitude;
  private double longitude;
  private String url = "";

  private AssetBuilder() {
  }

  static AssetBuilder create() {
    return new AssetBuilder();
  }

  /**
   * Throws NullPointerException before any assignment, so a rejected call leaves both the field
   * and its bit unchanged.
   */
  private static String checkNotNull(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  public AssetBuilder setId(String value) {
    id = checkNotNull(value);
    bitField0_ |= 0x00000001;
    return this;
  }

  public AssetBuilder setDeviceId(String value) {
    deviceId = checkNotNull(value);
    bitField0_ |= 0x00000002;
    return this;
  }

  public AssetBuilder setDeviceName(String value) {
    deviceName = checkNotNull(value);
    bitField0_ |= 0x00000004;
    return this;
  }

  public AssetBuilder setTimestamp(long value) {
    timestamp = value;
    bitField0_ |= 0x00000008;
    return this;
  }

  /**
   * Replaces the shared-with device ids.
   */
  public AssetBuilder setSharedPeerNames(List values) {
    // Sets no bit; the list is written whenever it has elements, and a null element throws from
    // checkNotNull.
    sharedPeerNames = new ArrayList();
    for (Object value : values) {
      sharedPeerNames.add(checkNotNull((String) value));
    }
    return this;
  }

  public AssetBuilder setLatitude(double value) {
    latitude = value;
    bitField0_ |= 0x00000010;
    return this;
  }

  public AssetBuilder setLongitude(double value) {
    longitude = value;
    bitField0_ |= 0x00000020;
    return this;
  }

  public AssetBuilder setUrl(String value) {
    url = checkNotNull(value);
    bitField0_ |= 0x00000040;
    return this;
  }

  public AssetBuilder mergeFrom(Asset other) {
    // The default instance has nothing set, so merging it is skipped by identity.
    if (other == Asset.getDefaultInstance()) return this;
    if (other.hasId()) setId(other.getId());
    if (other.hasDeviceId()) setDeviceId(other.getDeviceId());
    if (other.hasDeviceName()) setDeviceName(other.getDeviceName());
    if (other.hasTimestamp()) setTimestamp(other.getTimestamp());
    // Appends rather than replaces, unlike setSharedPeerNames; merging the same Asset twice
    // duplicates its entries.
    sharedPeerNames.addAll(other.getSharedPeerNamesList());
    if (other.hasLatitude()) setLatitude(other.getLatitude());
    if (other.hasLongitude()) setLongitude(other.getLongitude());
    if (other.hasUrl()) setUrl(other.getUrl());
    return this;
  }

  @Override
  public AssetBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    // Parses a complete Asset first, so a parse error leaves this builder unchanged.
    return mergeFrom(Asset.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public Asset build() {
    Asset result = new Asset(this);
    result.id = id;
    result.deviceId = deviceId;
    result.deviceName = deviceName;
    result.timestamp = timestamp;
    // Copied so the built Asset is unaffected by later builder changes, and wrapped so it cannot
    // be edited.
    result.sharedPeerNames = Collections.unmodifiableList(new ArrayList(sharedPeerNames));
    result.latitude = latitude;
    result.longitude = longitude;
    result.url = url;
    // Absent fields still carry their builder values, empty or zero, but the result's has methods
    // report them absent.
    result.bitField0_ = bitField0_;
    return result;
  }

 @Override
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  return BumbleProtos.assetFieldAccessorTable
    .ensureFieldAccessorsInitialized(Asset.class, AssetBuilder.class);
 }

 public Asset getDefaultInstanceForType() {
  return Asset.getDefaultInstance();
 }

 public Asset buildPartial() {
  return build();
 }
}
