package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiscoverResponseBuilder extends ea {
  private final List devices = new ArrayList();

  DiscoverResponseBuilder(ec parent) {
  }

  private DiscoverResponseBuilder() {
  }

  static DiscoverResponseBuilder create() {
    return new DiscoverResponseBuilder();
  }

  public DiscoverResponseBuilder addDevices(DeviceRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    devices.add(value);
    return this;
  }

  public DiscoverResponseBuilder mergeFrom(DiscoverResponse other) {
    devices.addAll(other.getDevicesList());
    return this;
  }

  @Override
  public DiscoverResponseBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom(
        (DiscoverResponse) DiscoverResponse.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public DiscoverResponse build() {
    DiscoverResponse result = new DiscoverResponse(this);
    result.devices = Collections.unmodifiableList(new ArrayList(devices));
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
