/*
 * Gathers DeviceRecord entries in a mutable list and snapshots them into a new DiscoverResponse in
 * build(). Additions made later do not reach a message that is already built.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiscoverResponseBuilder extends GeneratedMessage.Builder<DiscoverResponseBuilder> {
  private final List devices = new ArrayList();

  private DiscoverResponseBuilder() {
  }

  static DiscoverResponseBuilder create() {
    return new DiscoverResponseBuilder();
  }

  /**
   * Null is rejected here; duplicates are allowed and kept in call order.
   */
  public DiscoverResponseBuilder addDevices(DeviceRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    devices.add(value);
    return this;
  }

  /**
   * Entries are appended after any already added, so merging the same response twice doubles its
   * entries.
   */
  public DiscoverResponseBuilder mergeFrom(DiscoverResponse other) {
    devices.addAll(other.getDevicesList());
    return this;
  }

  @Override
  public DiscoverResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(
        DiscoverResponse.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public DiscoverResponse build() {
    DiscoverResponse result = new DiscoverResponse(this);
    // Copying into a new ArrayList before wrapping keeps the built message independent of this
    // builder's list.
    result.devices = Collections.unmodifiableList(new ArrayList(devices));
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.deviceListFieldAccessorTable
        .ensureFieldAccessorsInitialized(DiscoverResponse.class, DiscoverResponseBuilder.class);
  }

  public DiscoverResponse getDefaultInstanceForType() {
    return DiscoverResponse.getDefaultInstance();
  }

  /**
   * This is the same as build(); there are no required fields.
   */
  public DiscoverResponse buildPartial() {
    return build();
  }
}
