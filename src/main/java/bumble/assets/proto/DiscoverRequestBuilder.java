package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;

public final class DiscoverRequestBuilder extends ea {
  private int bitField0_;
  private double latitude;
  private double longitude;

  DiscoverRequestBuilder(ec parent) {
  }

  private DiscoverRequestBuilder() {
  }

  static DiscoverRequestBuilder create() {
    return new DiscoverRequestBuilder();
  }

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

  public DiscoverRequestBuilder mergeFrom(DiscoverRequest other) {
    if (other.hasLatitude()) setLatitude(other.getLatitude());
    if (other.hasLongitude()) setLongitude(other.getLongitude());
    return this;
  }

  @Override
  public DiscoverRequestBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom(
        (DiscoverRequest) DiscoverRequest.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public DiscoverRequest build() {
    DiscoverRequest result = new DiscoverRequest(this);
    result.latitude = latitude;
    result.longitude = longitude;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
