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
 * Immutable message with one repeated field, number 1, holding Item messages.
 */
public final class ValueList extends
    dy implements
    ValueListOrBuilder {
  // Use ValueList.newBuilder() to construct.
  ValueList(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  /**
   * Used only for the default instance; fields stay unset until initFields runs in the static
   * block.
   */
  private ValueList(boolean noInit) { this.unknownFields = gk.b(); }

  private static final ValueList defaultInstance;
  public static ValueList getDefaultInstance() {
    return defaultInstance;
  }

  public ValueList getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  ValueList(
      l input,
      du extensionRegistry)
      throws eu {
    initFields();
    // Bit 0x1 records whether this parse has replaced items with a growable list.
    int mutable_bitField0_ = 0;
    gm unknownFields =
        gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // A tag is the field number times 8 plus the wire type, so 10 is field 1,
        // length-delimited. Tag 0 ends the input. Default catches only unlisted tags, wherever it
        // sits in the switch.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!a(input, unknownFields,
                                     extensionRegistry, tag)) {
              // A false return stops parsing at this tag.
              done = true;
            }
            break;
          }
          case 10: {
            // The emptyList from initFields cannot grow, so the first item swaps in an ArrayList
            // and later items reuse it.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.a(Asset.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (eu e) {
      throw e.a(this);
    } catch (IOException e) {
      // Other I/O errors are rethrown as eu carrying the original message.
      throw new eu(
          e.getMessage()).a(this);
    } finally {
      // Runs on failure too, so a partly read list is still frozen.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.a();
      L();
    }
  }

  @Override
  protected eh
      b_() {
    return BumbleProtos.assetListFieldAccessorTable
        .a(ValueList.class, ValueListBuilder.class);
  }

  public static fk PARSER =
      new ValueListParser();
  @Override
  public fk e() {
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
  public final boolean y() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // There are no required fields, so the cached answer is always true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(m output)
                      throws IOException {
    // Computes and caches the size before writing; the returned value is not used here.
    z();
    for (int i = 0; i < items.size(); i++) {
      // Each item becomes its own field 1 entry, in list order; an empty list writes none.
      output.b(1, (fg) items.get(i));
    }
    c().a(output);
  }

  /**
   * -1 means not yet computed. The cache holds because values never change after construction.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += m.e(1, (fg) items.get(i));
    }
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static ValueListBuilder newBuilder() { return ValueListBuilder.create(); }
  public ValueListBuilder newBuilderForType() { return newBuilder(); }
  public static ValueListBuilder newBuilder(ValueList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ValueListBuilder toBuilder() { return newBuilder(this); }

  protected ValueListBuilder newBuilderForParent(
      ec parent) {
    ValueListBuilder builder = new ValueListBuilder(parent);
    return builder;
  }

  @Override
  public fh D() { return toBuilder(); }
  @Override
  public ff E() { return toBuilder(); }
  @Override
  public fe F() { return getDefaultInstanceForType(); }
  @Override
  public ff G() { return newBuilderForType(); }
  @Override
  protected ff b(ec parent) { return newBuilderForParent(parent); }

  static {
    // The default instance skips parsing; initFields then gives it an empty items list.
    defaultInstance = new ValueList(true);
    defaultInstance.initFields();
  }

}
