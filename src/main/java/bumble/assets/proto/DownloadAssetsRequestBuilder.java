package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;

public final class DownloadAssetsRequestBuilder extends ea {
  private int bitField0_;
  private String androidId = "";

  DownloadAssetsRequestBuilder(ec parent) {
  }

  private DownloadAssetsRequestBuilder() {
  }

  static DownloadAssetsRequestBuilder create() {
    return new DownloadAssetsRequestBuilder();
  }

  public DownloadAssetsRequestBuilder setAndroidId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    androidId = value;
    return this;
  }

  public DownloadAssetsRequestBuilder mergeFrom(DownloadAssetsRequest other) {
    if (other.hasAndroidId()) setAndroidId(other.getAndroidId());
    return this;
  }

  @Override
  public DownloadAssetsRequestBuilder mergeFrom(l input, du extensionRegistry)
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
  public fe k() {
    return build();
  }
}
