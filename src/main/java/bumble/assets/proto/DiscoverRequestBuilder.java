/*
 * Holds latitude and longitude with presence bits and copies the values and bits into a new
 * DiscoverRequest in build(). Parsing from a stream decodes a full DiscoverRequest first and then
 * merges it.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class DiscoverRequestBuilder extends GeneratedMessage.Builder<DiscoverRequestBuilder> {
  private int bitField0_;
  private double latitude;
  private double longitude;

  private DiscoverRequestBuilder() {
  }

  static DiscoverRequestBuilder create() {
    return new DiscoverRequestBuilder();
  }

  /**
   * Any double is accepted here, including NaN and values beyond plus or minus 90. Setting a value
   * marks the field present even when it is 0.0.
   */
  public DiscoverRequestBuilder setLatitude(double value) {
    bitField0_ |= 0x00000001;
    latitude = value;
    return this;
  }

  public DiscoverRequestBuilder setLongitude(double value) {
    bitField0_ |= 0x00000002;
    longitude = value;
    return this;
  }

  /**
   * Only fields present in other are copied, so a coordinate unset there leaves this builder's
   * value and bit alone.
   */
  public DiscoverRequestBuilder mergeFrom(DiscoverRequest other) {
    if (other.hasLatitude()) setLatitude(other.getLatitude());
    if (other.hasLongitude()) setLongitude(other.getLongitude());
    return this;
  }

  @Override
  public DiscoverRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(
        DiscoverRequest.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public DiscoverRequest build() {
    DiscoverRequest result = new DiscoverRequest(this);
    result.latitude = latitude;
    result.longitude = longitude;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.discoverRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(DiscoverRequest.class, DiscoverRequestBuilder.class);
  }

  public DiscoverRequest getDefaultInstanceForType() {
    return DiscoverRequest.getDefaultInstance();
  }

  /**
   * This is identical to build(), because no field is required.
   */
  public DiscoverRequest buildPartial() {
    return build();
  }
}
