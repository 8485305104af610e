package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.h;
import com.google.c.l;

import java.io.IOException;

public final class UploadAssetRequestBuilder extends ea {
  private int bitField0;
  private Asset asset = Asset.getDefaultInstance();
  private h jpeg = h.a;

  UploadAssetRequestBuilder(ec parent) {
  }

  private UploadAssetRequestBuilder() {
  }

  static UploadAssetRequestBuilder newBuilder() {
    return new UploadAssetRequestBuilder();
  }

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
    if (other.hasJpeg()) {
      bitField0 |= 2;
      jpeg = other.getJpeg();
    }
    return this;
  }

  @Override
  public UploadAssetRequestBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom(
        (UploadAssetRequest) UploadAssetRequest.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public UploadAssetRequest build() {
    UploadAssetRequest result = new UploadAssetRequest(this);
    result.asset = asset;
    result.jpeg = jpeg;
    result.bitField0 = bitField0;
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
