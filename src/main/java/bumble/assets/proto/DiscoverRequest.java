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
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

/**
 * Asks for the devices near a place: field 1 latitude, field 2 longitude, in degrees.
 */
public final class DiscoverRequest extends dy {
  DiscoverRequest(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private DiscoverRequest() { this.unknownFields = gk.b(); }

  private static final DiscoverRequest defaultInstance = new DiscoverRequest();
  public static DiscoverRequest getDefaultInstance() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  DiscoverRequest(l input, du extensionRegistry) throws eu {
    gm unknownFields = gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 9:
            bitField0_ |= 0x00000001;
            latitude = input.c();
            break;
          case 17:
            bitField0_ |= 0x00000002;
            longitude = input.c();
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
    return BumbleProtos.discoverRequestFieldAccessorTable
        .a(DiscoverRequest.class, DiscoverRequestBuilder.class);
  }

  public static fk PARSER = new DiscoverRequestParser();
  @Override
  public fk e() {
    return PARSER;
  }

  int bitField0_;
  double latitude;
  public boolean hasLatitude() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public double getLatitude() {
    return latitude;
  }

  double longitude;
  public boolean hasLongitude() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public double getLongitude() {
    return longitude;
  }

  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public void a(m output) throws IOException {
    z();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.a(1, latitude);
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.a(2, longitude);
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += m.b(1, latitude);
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += m.b(2, longitude);
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static DiscoverRequestBuilder newBuilder() { return DiscoverRequestBuilder.create(); }
  public DiscoverRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return defaultInstance; }
  @Override
  public ff G() { return newBuilder(); }
  @Override
  protected ff b(ec parent) { return new DiscoverRequestBuilder(parent); }
}
