package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;

public final class AssetMessageBuilder extends ea {
  private int bitField0;
  private Asset asset = Asset.getDefaultInstance();

  AssetMessageBuilder(ec parent) {
  }

  private AssetMessageBuilder() {
  }

  static AssetMessageBuilder newBuilder() {
    return new AssetMessageBuilder();
  }

  public AssetMessageBuilder mergeFrom(AssetMessage other) {
    if (other == AssetMessage.getDefaultInstance()) return this;
    if (other.hasAsset()) {
      asset = other.getAsset();
      bitField0 |= 0x00000001;
    }
    return this;
  }

  @Override
  public AssetMessageBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom((AssetMessage) AssetMessage.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public AssetMessage build() {
    AssetMessage result = new AssetMessage(this);
    result.asset = asset;
    result.bitField0 = bitField0;
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
