package bumble.assets.proto;

import com.google.c.du;
import com.google.c.dy;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.eh;
import com.google.c.eu;
import com.google.c.fe;
import com.google.c.ff;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.gk;
import com.google.c.gm;
import com.google.c.h;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

/**
 * An asset upload waiting on disk for the network: field 1 asset, field 2 data (the JPEG), the
 * same shape as UploadAssetRequest.
 */
public final class PendingAsset extends dy {
  PendingAsset(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private PendingAsset() { this.unknownFields = gk.b(); }

  private static final PendingAsset defaultInstance = new PendingAsset();
  public static PendingAsset getDefaultInstance() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  PendingAsset(l input, du extensionRegistry) throws eu {
    gm unknownFields = gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            bitField0_ |= 0x00000001;
            asset = (Asset) input.a(Asset.PARSER, extensionRegistry);
            break;
          case 18:
            bitField0_ |= 0x00000002;
            data = input.l();
            break;
          default:
            if (!a(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (eu e) {
      throw e.a(this);
    } catch (IOException e) {
      throw new eu(e.getMessage()).a(this);
    } finally {
      this.unknownFields = unknownFields.a();
      L();
    }
  }

  @Override
  protected eh b_() {
    return BumbleProtos.uploadAssetRequestFieldAccessorTable
        .a(PendingAsset.class, PendingAssetBuilder.class);
  }

  public static fk PARSER = new PendingAssetParser();
  @Override
  public fk e() {
    return PARSER;
  }

  int bitField0_;
  Asset asset = Asset.getDefaultInstance();
  public boolean hasAsset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Asset getAsset() {
    return asset;
  }

  h data = h.a;
  public boolean hasData() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public h getData() {
    return data;
  }

  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public void a(m output) throws IOException {
    z();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.b(1, asset);
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.a(2, data);
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += m.e(1, asset);
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += m.c(2, data);
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static PendingAssetBuilder newBuilder() { return PendingAssetBuilder.create(); }
  public PendingAssetBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return defaultInstance; }
  @Override
  public ff G() { return newBuilder(); }
  @Override
  protected ff b(ec parent) { return new PendingAssetBuilder(parent); }
}
