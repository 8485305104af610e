/*
 * Protobuf message with one repeated field, items (field number 1), whose elements are parsed with
 * Asset.PARSER. Parsing appends the elements to a private list that is sealed as unmodifiable at
 * the end. writeTo and getSerializedSize walk that list in order, then any unknown fields.
 * getItemsCount reports the list's size, which is 0 when nothing was parsed.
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

public final class ValueList extends
    GeneratedMessage implements
    ValueListOrBuilder {
  // Use ValueList.newBuilder() to construct.
  ValueList(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private ValueList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final ValueList defaultInstance;
  public static ValueList getDefaultInstance() {
    return defaultInstance;
  }

  public ValueList getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  ValueList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 records that items now points to a fresh ArrayList, since the empty list set by
    // initFields rejects additions.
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
          // Unrecognised tags are kept as unknown fields; a false return signals an end-group tag
          // and ends parsing.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 = field 1 << 3 | wire type 2. Every occurrence appends one length-delimited
          // element, keeping input order and duplicates.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.readMessage(Asset.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Returns the partly parsed message together with the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rethrown as InvalidProtocolBufferException carrying the original message.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs after errors as well, and only wraps a list that was actually created; otherwise
      // items is still the shared empty list.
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
    // The accessor table for reflection is held in BumbleProtos and is bound to this class and its
    // builder on first use.
    return BumbleProtos.assetListFieldAccessorTable
        .ensureFieldAccessorsInitialized(ValueList.class, ValueListBuilder.class);
  }

  public static Parser<ValueList> PARSER =
      new ValueListParser();
  @Override
  public Parser<ValueList> getParserForType() {
    return PARSER;
  }

  List items;
  public List getItemsList() {
    return items;
  }
  public int getItemsCount() {
    return items.size();
  }
  private void initFields() {
    items = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // With no required fields, the first call caches 1 and every call returns true.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache ahead of writing; the value is not used here.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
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
      // Each element adds 1 tag byte, a varint length and its encoded size: two 20-byte elements
      // give 2 × 22 = 44 bytes.
      size += CodedOutputStream.computeMessageSize(1, (MessageLite) items.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ValueListBuilder newBuilder() { return ValueListBuilder.create(); }
  public ValueListBuilder newBuilderForType() { return newBuilder(); }
  public static ValueListBuilder newBuilder(ValueList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ValueListBuilder toBuilder() { return newBuilder(this); }

  protected ValueListBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return newBuilder();
  }

  static {
    defaultInstance = new ValueList(true);
    // Needed because the no-init constructor leaves items null; afterwards the default instance
    // has zero items.
    defaultInstance.initFields();
  }

}
