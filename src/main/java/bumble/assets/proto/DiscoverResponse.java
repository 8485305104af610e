package bumble.assets.proto;

import com.google.c.du;
import com.google.c.dy;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.eh;
import com.google.c.eu;
import com.google.c.fe;
import com.google.c.ff;
import com.google.c.fg;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.gk;
import com.google.c.gm;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The devices near the asked place: repeated field 1, DeviceRecord messages.
 */
public final class DiscoverResponse extends dy {
  DiscoverResponse(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private DiscoverResponse() { this.unknownFields = gk.b(); }

  private static final DiscoverResponse defaultInstance = new DiscoverResponse();
  public static DiscoverResponse getDefaultInstance() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  DiscoverResponse(l input, du extensionRegistry) throws eu {
    int mutable_bitField0_ = 0;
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
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              devices = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            devices.add(input.a(DeviceRecord.PARSER, extensionRegistry));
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
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        devices = Collections.unmodifiableList(devices);
      }
      this.unknownFields = unknownFields.a();
      L();
    }
  }

  @Override
  protected eh b_() {
    return BumbleProtos.deviceListFieldAccessorTable
        .a(DiscoverResponse.class, DiscoverResponseBuilder.class);
  }

  public static fk PARSER = new DiscoverResponseParser();
  @Override
  public fk e() {
    return PARSER;
  }

  List devices = Collections.emptyList();
  public List getDevicesList() {
    return devices;
  }

  @Override
  public final boolean y() {
    return true;
  }

  @Override
  public void a(m output) throws IOException {
    z();
    for (int i = 0; i < devices.size(); i++) {
      output.b(1, (fg) devices.get(i));
    }
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < devices.size(); i++) {
      size += m.e(1, (fg) devices.get(i));
    }
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static DiscoverResponseBuilder newBuilder() { return DiscoverResponseBuilder.create(); }
  public DiscoverResponseBuilder toBuilder() { return newBuilder().mergeFrom(this); }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return defaultInstance; }
  @Override
  public ff G() { return newBuilder(); }
  @Override
  protected ff b(ec parent) { return new DiscoverResponseBuilder(parent); }
}
