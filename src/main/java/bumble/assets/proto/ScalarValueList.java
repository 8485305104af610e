/*
 * Protobuf message holding one repeated field, items, under field number 1, with each element
 * parsed as a ScalarValue. The parsing constructor collects the elements into a private list and
 * seals it as unmodifiable at the end. writeTo and getSerializedSize walk the same list in order,
 * followed by any unknown fields. When nothing is parsed, items stays the shared empty list.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScalarValueList extends
    GeneratedMessage implements
    ScalarValueListOrBuilder {
  // Use ScalarValueList.newBuilder() to construct.
  ScalarValueList(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private ScalarValueList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final ScalarValueList defaultInstance;
  public static ScalarValueList getDefaultInstance() {
    return defaultInstance;
  }

  public ScalarValueList getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  ScalarValueList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 of this local flag is set once items has been replaced by a fresh ArrayList, since
    // the initial empty list from initFields cannot be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 = field 1 << 3 | wire type 2. Each occurrence is one length-delimited ScalarValue,
          // appended in input order, so duplicates are kept.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.readMessage(ScalarValue.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // The list is wrapped only when one was created; otherwise items is still the empty list.
      // This also runs on errors, so an unfinished message does not expose the mutable ArrayList.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BumbleProtos.presenceListFieldAccessorTable
        .ensureFieldAccessorsInitialized(ScalarValueList.class, ScalarValueListBuilder.class);
  }

  public static Parser<ScalarValueList> PARSER =
      new ScalarValueListParser();
  @Override
  public Parser<ScalarValueList> getParserForType() {
    return PARSER;
  }

  List items;
  /**
   * Returns the unmodifiable list built during parsing, or the empty list when no items were read.
   */
  public List getItemsList() {
    return items;
  }
  private void initFields() {
    items = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // There are no required fields, so the first call caches 1 and every call returns true.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing; the value itself is not needed here.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      // Each element is written as field 1 with a length prefix, preserving list order.
      output.writeMessage(1, (MessageLite) items.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the first total is reused afterwards, which assumes the list does
   * not change once built.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      // Each element costs 1 tag byte, a varint length and its own bytes. A 9-byte ScalarValue
      // therefore costs 11, and three such items total 33.
      size += CodedOutputStream.computeMessageSize(1, (MessageLite) items.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ScalarValueListBuilder newBuilder() { return ScalarValueListBuilder.create(); }
  public ScalarValueListBuilder newBuilderForType() { return newBuilder(); }
  public static ScalarValueListBuilder newBuilder(ScalarValueList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ScalarValueListBuilder toBuilder() { return newBuilder(this); }

  protected ScalarValueListBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return newBuilder();
  }

  static {
    // The no-init constructor leaves items null until initFields sets the empty list.
    defaultInstance = new ScalarValueList(true);
    defaultInstance.initFields();
  }

}
