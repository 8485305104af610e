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
 * One request to the cloud: field 1 type, then the sub-request the type names, 2 setPresence, 3
 * setPushToken, 4 uploadAsset, 5 discover, 6 downloadAssets. Presence bits: 0x01 type, 0x02
 * setPresence, 0x04 setPushToken, 0x08 uploadAsset, 0x10 discover, 0x20 downloadAssets.
 */
public final class ApiRequest extends dy {
  ApiRequest(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private ApiRequest() { this.unknownFields = gk.b(); }

  private static final ApiRequest defaultInstance = new ApiRequest();
  public static ApiRequest getDefaultInstance() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  ApiRequest(l input, du extensionRegistry) throws eu {
    gm unknownFields = gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // Unknown enum numbers are read and dropped.
            RequestType value = RequestType.forNumber(input.n());
            if (value != null) {
              bitField0_ |= 0x00000001;
              type = value;
            }
            break;
          }
          case 18:
            bitField0_ |= 0x00000002;
            setPresence = (ScalarValueList) input.a(ScalarValueList.PARSER, extensionRegistry);
            break;
          case 26:
            bitField0_ |= 0x00000004;
            setPushToken =
                (SetPushTokenRequest) input.a(SetPushTokenRequest.PARSER, extensionRegistry);
            break;
          case 34:
            bitField0_ |= 0x00000008;
            uploadAsset =
                (UploadAssetRequest) input.a(UploadAssetRequest.PARSER, extensionRegistry);
            break;
          case 42:
            bitField0_ |= 0x00000010;
            discover = (DiscoverRequest) input.a(DiscoverRequest.PARSER, extensionRegistry);
            break;
          case 50:
            bitField0_ |= 0x00000020;
            downloadAssets =
                (DownloadAssetsRequest) input.a(DownloadAssetsRequest.PARSER, extensionRegistry);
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

  public static ApiRequest parseFrom(byte[] data) throws eu {
    return (ApiRequest) PARSER.b(data);
  }

  @Override
  protected eh b_() {
    return BumbleProtos.actionFieldAccessorTable
        .a(ApiRequest.class, ApiRequestBuilder.class);
  }

  public static fk PARSER = new ApiRequestParser();
  @Override
  public fk e() {
    return PARSER;
  }

  int bitField0_;
  RequestType type = RequestType.SET_PRESENCE;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public RequestType getType() {
    return type;
  }

  ScalarValueList setPresence = ScalarValueList.getDefaultInstance();
  public boolean hasSetPresence() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public ScalarValueList getSetPresence() {
    return setPresence;
  }

  SetPushTokenRequest setPushToken = SetPushTokenRequest.getDefaultInstance();
  public boolean hasSetPushToken() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public SetPushTokenRequest getSetPushToken() {
    return setPushToken;
  }

  UploadAssetRequest uploadAsset = UploadAssetRequest.getDefaultInstance();
  public boolean hasUploadAsset() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public UploadAssetRequest getUploadAsset() {
    return uploadAsset;
  }

  DiscoverRequest discover = DiscoverRequest.getDefaultInstance();
  public boolean hasDiscover() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public DiscoverRequest getDiscover() {
    return discover;
  }

  DownloadAssetsRequest downloadAssets = DownloadAssetsRequest.getDefaultInstance();
  public boolean hasDownloadAssets() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public DownloadAssetsRequest getDownloadAssets() {
    return downloadAssets;
  }

  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public void a(m output) throws IOException {
    z();
    if (((bitField0_ & 0x00000001) == 0x00000001)) output.d(1, type.a());
    if (((bitField0_ & 0x00000002) == 0x00000002)) output.b(2, setPresence);
    if (((bitField0_ & 0x00000004) == 0x00000004)) output.b(3, setPushToken);
    if (((bitField0_ & 0x00000008) == 0x00000008)) output.b(4, uploadAsset);
    if (((bitField0_ & 0x00000010) == 0x00000010)) output.b(5, discover);
    if (((bitField0_ & 0x00000020) == 0x00000020)) output.b(6, downloadAssets);
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) size += m.h(1, type.a());
    if (((bitField0_ & 0x00000002) == 0x00000002)) size += m.e(2, setPresence);
    if (((bitField0_ & 0x00000004) == 0x00000004)) size += m.e(3, setPushToken);
    if (((bitField0_ & 0x00000008) == 0x00000008)) size += m.e(4, uploadAsset);
    if (((bitField0_ & 0x00000010) == 0x00000010)) size += m.e(5, discover);
    if (((bitField0_ & 0x00000020) == 0x00000020)) size += m.e(6, downloadAssets);
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static ApiRequestBuilder newBuilder() { return ApiRequestBuilder.create(); }
  public ApiRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return defaultInstance; }
  @Override
  public ff G() { return newBuilder(); }
  @Override
  protected ff b(ec parent) { return new ApiRequestBuilder(parent); }
}
