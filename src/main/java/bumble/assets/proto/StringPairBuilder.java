/*
 * Builds a StringPair from two string fields, which it receives only by merging from another
 * StringPair or from a parsed stream; there are no direct setters. Each merged field sets its bit
 * in bitField0_ (0x1 for the first, 0x2 for the second), and build copies both values and the bits
 * into a new message.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class StringPairBuilder extends GeneratedMessage.Builder<StringPairBuilder> {
  private int bitField0_;
  private Object firstValue = "";
  private Object secondValue = "";

  private StringPairBuilder() {
  }

  static StringPairBuilder create() {
    return new StringPairBuilder();
  }

  /**
   * Fields absent in other keep this builder's values and present ones overwrite them, so merging
   * A and then B takes B's value wherever B has one.
   */
  public StringPairBuilder mergeFrom(StringPair other) {
    if (other == StringPair.getDefaultInstance()) return this;
    if (other.hasFirstValue()) {
      bitField0_ |= 0x00000001;
      firstValue = other.getFirstValue();
    }
    if (other.hasSecondValue()) {
      bitField0_ |= 0x00000002;
      secondValue = other.getSecondValue();
    }
    return this;
  }

  @Override
  public StringPairBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(StringPair.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  /**
   * The builder is not reset, so a later merge followed by a second build starts from these
   * values.
   */
  public StringPair build() {
    StringPair result = new StringPair(this);
    result.firstValue = firstValue;
    result.secondValue = secondValue;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BumbleProtos.assetFlagFieldAccessorTable
        .ensureFieldAccessorsInitialized(StringPair.class, StringPairBuilder.class);
  }

  public StringPair getDefaultInstanceForType() {
    return StringPair.getDefaultInstance();
  }

  public StringPair buildPartial() {
    return build();
  }
}
