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
 * Immutable message with one repeated field, number 1, holding ScalarValue messages.
 */
public final class ScalarValueList extends
    dy implements
    ScalarValueListOrBuilder {
  // Use ScalarValueList.newBuilder() to construct.
  ScalarValueList(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private ScalarValueList(boolean noInit) { this.unknownFields = gk.b(); }

  private static final ScalarValueList defaultInstance;
  public static ScalarValueList getDefaultInstance() {
    return defaultInstance;
  }

  public ScalarValueList getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  ScalarValueList(
      l input,
      du extensionRegistry)
      throws eu {
    initFields();
    int mutable_bitField0_ = 0;
    gm unknownFields =
        gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // 10 is field 1, length-delimited (1 times 8 plus 2). Tag 0 ends the input. Each
        // occurrence appends one item, so duplicates are kept.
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
            // Replaces the fixed emptyList on the first item only; the bit keeps later items from
            // discarding the list.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.a(ScalarValue.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (eu e) {
      throw e.a(this);
    } catch (IOException e) {
      throw new eu(
          e.getMessage()).a(this);
    } finally {
      // Runs on failure too. Only a list this parse created gets wrapped, since emptyList cannot
      // be modified anyway.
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
    return BumbleProtos.presenceListFieldAccessorTable
        .a(ScalarValueList.class, ScalarValueListBuilder.class);
  }

  public static fk PARSER =
      new ScalarValueListParser();
  @Override
  public fk e() {
    return PARSER;
  }

  List items;
  public List getItemsList() {
    return items;
  }
  private void initFields() {
    items = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean y() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(m output)
                      throws IOException {
    // Fills the size cache before writing; the returned value is unused here.
    z();
    // One field 1 entry per item, in list order; nothing for an empty list.
    for (int i = 0; i < items.size(); i++) {
      output.b(1, (fg) items.get(i));
    }
    c().a(output);
  }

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

  public static ScalarValueListBuilder newBuilder() { return ScalarValueListBuilder.create(); }
  public ScalarValueListBuilder newBuilderForType() { return newBuilder(); }
  public static ScalarValueListBuilder newBuilder(ScalarValueList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ScalarValueListBuilder toBuilder() { return newBuilder(this); }

  protected ScalarValueListBuilder newBuilderForParent(
      ec parent) {
    ScalarValueListBuilder builder = new ScalarValueListBuilder(parent);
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
    // The default instance skips parsing and gets an empty items list.
    defaultInstance = new ScalarValueList(true);
    defaultInstance.initFields();
  }

}
