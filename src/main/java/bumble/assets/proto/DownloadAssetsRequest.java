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
 * Asks for the assets shared with a device: field 1 androidId (ToDeviceId).
 */
public final class DownloadAssetsRequest extends dy {
  DownloadAssetsRequest(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private DownloadAssetsRequest() { this.unknownFields = gk.b(); }

  private static final DownloadAssetsRequest defaultInstance = new DownloadAssetsRequest();
  public static DownloadAssetsRequest getDefaultInstance() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  DownloadAssetsRequest(l input, du extensionRegistry) throws eu {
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
            androidId = input.l().e();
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
    return BumbleProtos.toDeviceIdFieldAccessorTable
        .a(DownloadAssetsRequest.class, DownloadAssetsRequestBuilder.class);
  }

  public static fk PARSER = new DownloadAssetsRequestParser();
  @Override
  public fk e() {
    return PARSER;
  }

  int bitField0_;
  String androidId = "";
  public boolean hasAndroidId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getAndroidId() {
    return androidId;
  }

  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public void a(m output) throws IOException {
    z();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.a(1, h.a(androidId));
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += m.c(1, h.a(androidId));
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static DownloadAssetsRequestBuilder newBuilder() {
    return DownloadAssetsRequestBuilder.create();
  }
  public DownloadAssetsRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return defaultInstance; }
  @Override
  public ff G() { return newBuilder(); }
  @Override
  protected ff b(ec parent) { return new DownloadAssetsRequestBuilder(parent); }
}
