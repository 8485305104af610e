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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A picture known to the cloud (ValueList's items). Fields as BumbleProtos names them: 1 id
 * (AssetId), 2 bio (DeviceId), 3 avatarUrl (DeviceName), 4 timestamp (CreationTime), 5
 * sharedPeerNames (SharedWithDeviceIds), 6 latitude (LatDegrees), 7 longitude (LngDegrees), 8 url
 * (Url). Presence bits: 0x01 id, 0x02 bio, 0x04 avatarUrl, 0x08 timestamp, 0x10 latitude, 0x20
 * longitude, 0x40 url.
 */
public final class Asset extends
    dy implements
    ItemOrBuilder {
  Asset(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private Asset() {
    this.unknownFields = gk.b();
    initFields();
  }

  private static final Asset defaultInstance = new Asset();
  public static Asset getDefaultInstance() {
    return defaultInstance;
  }

  public Asset getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  Asset(
      l input,
      du extensionRegistry)
      throws eu {
    initFields();
    int mutable_bitField0_ = 0;
    gm unknownFields =
        gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!a(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            id = input.l().e();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            bio = input.l().e();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            avatarUrl = input.l().e();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            timestamp = input.f();
            break;
          }
          case 42: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              sharedPeerNames = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            sharedPeerNames.add(input.l().e());
            break;
          }
          case 49: {
            bitField0_ |= 0x00000010;
            latitude = input.c();
            break;
          }
          case 57: {
            bitField0_ |= 0x00000020;
            longitude = input.c();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000040;
            url = input.l().e();
            break;
          }
        }
      }
    } catch (eu e) {
      throw e.a(this);
    } catch (IOException e) {
      throw new eu(
          e.getMessage()).a(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        sharedPeerNames = Collections.unmodifiableList(sharedPeerNames);
      }
      this.unknownFields = unknownFields.a();
      L();
    }
  }

  @Override
  protected eh
      b_() {
    return BumbleProtos.assetFieldAccessorTable
        .a(Asset.class, AssetBuilder.class);
  }

  public static fk PARSER =
      new AssetParser();
  @Override
  public fk e() {
    return PARSER;
  }

  int bitField0_;
  String id;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getId() {
    return id;
  }

  String bio;
  public boolean hasBio() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getBio() {
    return bio;
  }

  String avatarUrl;
  public boolean hasAvatarUrl() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getAvatarUrl() {
    return avatarUrl;
  }

  long timestamp;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getTimestamp() {
    return timestamp;
  }

  List sharedPeerNames;
  public List getSharedPeerNamesList() {
    return sharedPeerNames;
  }

  double latitude;
  public boolean hasLatitude() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public double getLatitude() {
    return latitude;
  }

  double longitude;
  public boolean hasLongitude() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public double getLongitude() {
    return longitude;
  }

  String url;
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getUrl() {
    return url;
  }

  private void initFields() {
    id = "";
    bio = "";
    avatarUrl = "";
    timestamp = 0L;
    sharedPeerNames = Collections.emptyList();
    latitude = 0D;
    longitude = 0D;
    url = "";
  }
  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public void a(m output)
                      throws IOException {
    z();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, h.a(id));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, h.a(bio));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, h.a(avatarUrl));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.b(4, timestamp);
    }
    for (int i = 0; i < sharedPeerNames.size(); i++) {
      output.a(5, h.a((String) sharedPeerNames.get(i)));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(6, latitude);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.a(7, longitude);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.a(8, h.a(url));
    }
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += m.c(1, h.a(id));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += m.c(2, h.a(bio));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += m.c(3, h.a(avatarUrl));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += m.e(4, timestamp);
    }
    for (int i = 0; i < sharedPeerNames.size(); i++) {
      size += m.c(5, h.a((String) sharedPeerNames.get(i)));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += m.b(6, latitude);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += m.b(7, longitude);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += m.c(8, h.a(url));
    }
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static AssetBuilder newBuilder() { return AssetBuilder.create(); }
  public AssetBuilder newBuilderForType() { return newBuilder(); }
  public AssetBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return getDefaultInstanceForType(); }
  @Override
  public ff G() { return newBuilderForType(); }
  @Override
  protected ff b(ec parent) { return new AssetBuilder(parent); }
}
