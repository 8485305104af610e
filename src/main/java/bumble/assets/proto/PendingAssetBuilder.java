package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.h;
import com.google.c.l;

import java.io.IOException;

public final class PendingAssetBuilder extends ea {
  private int bitField0_;
  private Asset asset = Asset.getDefaultInstance();
  private h data = h.a;

  PendingAssetBuilder(ec parent) {
  }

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

  public PendingAssetBuilder setData(h value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    data = value;
    return this;
  }

  public PendingAssetBuilder mergeFrom(PendingAsset other) {
    if (other.hasAsset()) setAsset(other.getAsset());
    if (other.hasData()) setData(other.getData());
    return this;
  }

  @Override
  public PendingAssetBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom((PendingAsset) PendingAsset.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public PendingAsset build() {
    PendingAsset result = new PendingAsset(this);
    result.asset = asset;
    result.data = data;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
