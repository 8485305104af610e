/*
 * Gathers ScalarValue items into a list and, in build, hands the message an unmodifiable snapshot,
 * so later additions to the builder do not reach a list already built. Merging appends the other
 * list's items after the current ones and keeps duplicates.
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
 * Builds a list of presences (ScalarValue).
 */
public final class ScalarValueListBuilder extends GeneratedMessage.Builder<ScalarValueListBuilder> {
  private final List items = new ArrayList();

  private ScalarValueListBuilder() {
  }

  static ScalarValueListBuilder create() {
    return new ScalarValueListBuilder();
  }

  /**
   * Each element is cast to ScalarValue, so an element of another type throws ClassCastException;
   * a null element passes the cast and is added.
   */
  public ScalarValueListBuilder addAllItems(Iterable values) {
    for (Object value : values) {
      items.add((ScalarValue) value);
    }
    return this;
  }

  public ScalarValueListBuilder mergeFrom(ScalarValueList other) {
    items.addAll(other.getItemsList());
    return this;
  }

  @Override
  public ScalarValueListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(
        ScalarValueList.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public ScalarValueList build() {
    ScalarValueList result = new ScalarValueList(this);
    // Copying before wrapping makes the result independent: build with 2 items, add a third, and
    // the first message still reports 2.
    result.items = Collections.unmodifiableList(new ArrayList(items));
    return result;
  }

 @Override
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  return BumbleProtos.presenceListFieldAccessorTable
    .ensureFieldAccessorsInitialized(ScalarValueList.class, ScalarValueListBuilder.class);
 }

 public ScalarValueList getDefaultInstanceForType() {
  return ScalarValueList.getDefaultInstance();
 }

 public ScalarValueList buildPartial() {
  return build();
 }
}
