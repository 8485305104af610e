/*
 * Collects Asset items in order and builds a ValueList that holds an unmodifiable copy of them.
 * Items come one at a time from addItems, or from a merge, which appends all items of another list
 * or of a parsed stream after the current ones.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a list of assets.
 */
public final class ValueListBuilder extends GeneratedMessage.Builder<ValueListBuilder> {
  private final List items = new ArrayList();

  private ValueListBuilder() {
  }

  static ValueListBuilder create() {
    return new ValueListBuilder();
  }

  /**
   * Null is refused, so entries added here are never null; duplicates are kept.
   */
  public ValueListBuilder addItems(Asset value) {
    if (value == null) {
      throw new NullPointerException();
    }
    items.add(value);
    return this;
  }

  public ValueListBuilder mergeFrom(ValueList other) {
    items.addAll(other.getItemsList());
    return this;
  }

  @Override
  public ValueListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(ValueList.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public ValueList build() {
    ValueList result = new ValueList(this);
    // Snapshot, then wrap: adding to the builder after build does not change the built list, and
    // users of the message cannot modify it.
    result.items = Collections.unmodifiableList(new ArrayList(items));
    return result;
  }

 @Override
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  return BumbleProtos.assetListFieldAccessorTable
    .ensureFieldAccessorsInitialized(ValueList.class, ValueListBuilder.class);
 }

 public ValueList getDefaultInstanceForType() {
  return ValueList.getDefaultInstance();
 }

 public ValueList buildPartial() {
  return build();
 }
}
