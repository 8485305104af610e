package bumble.assets.proto;

import com.google.c.du;
import com.google.c.dy;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.eh;
import com.google.c.eu;
import com.google.c.fe;
import com.google.c.ff;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.gk;
import com.google.c.gm;
import com.google.c.h;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

/**
 * Immutable message with two optional fields, firstValue as field 1 and secondValue as field 2.
 */
public final class StringPair extends
    dy implements
    StringPairOrBuilder {
  // Use StringPair.newBuilder() to construct.
  StringPair(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private StringPair(boolean noInit) { this.unknownFields = gk.b(); }

  private static final StringPair defaultInstance;
  public static StringPair getDefaultInstance() {
    return defaultInstance;
  }

  public StringPair getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  StringPair(
      l input,
      du extensionRegistry)
      throws eu {
    initFields();
    gm unknownFields =
        gk.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // 10 and 18 are fields 1 and 2, length-delimited (field times 8 plus 2). A repeated tag
        // overwrites the earlier value. Unlisted tags reach default wherever it sits.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!a(input, unknownFields,
                                     extensionRegistry, tag)) {
              // A false return ends parsing; tag 0 means end of input.
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            firstValue = input.l();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            secondValue = input.l();
            break;
          }
        }
      }
    } catch (eu e) {
      throw e.a(this);
    } catch (IOException e) {
      // Other I/O errors are rethrown as eu with the same message.
      throw new eu(
          e.getMessage()).a(this);
    } finally {
      // Runs even on failure, so a partial message still keeps the unknown fields read so far.
      this.unknownFields = unknownFields.a();
      L();
    }
  }

  @Override
  protected eh
      b_() {
    return BumbleProtos.assetFlagFieldAccessorTable
        .a(StringPair.class, StringPairBuilder.class);
  }

  public static fk PARSER =
      new StringPairParser();
  @Override
  public fk e() {
    return PARSER;
  }

  int bitField0_;
  Object firstValue;
  public boolean hasFirstValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Holds either a String or an h. A String is converted on the first call and stored back, so the
   * conversion happens once.
   */
  public h getFirstValue() {
    Object ref = firstValue;
    if (ref instanceof String) {
      h b = 
          h.a((String) ref);
      firstValue = b;
      return b;
    } else {
      return (h) ref;
    }
  }

  Object secondValue;
  public boolean hasSecondValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Same String-or-h handling as getFirstValue.
   */
  public h getSecondValue() {
    Object ref = secondValue;
    if (ref instanceof String) {
      h b = 
          h.a((String) ref);
      secondValue = b;
      return b;
    } else {
      return (h) ref;
    }
  }

  private void initFields() {
    // Both start as empty String, with no presence bit set.
    firstValue = "";
    secondValue = "";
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
    z();
    // Writes only present fields, field 1 then field 2, then unknown fields. A present empty value
    // is still written.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getFirstValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getSecondValue());
    }
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * The result is cached in memoizedSerializedSize, which stays valid because values never change
   * after construction.
   */
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += m.c(1, getFirstValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += m.c(2, getSecondValue());
    }
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static StringPairBuilder newBuilder() { return StringPairBuilder.create(); }
  public StringPairBuilder newBuilderForType() { return newBuilder(); }
  public static StringPairBuilder newBuilder(StringPair prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public StringPairBuilder toBuilder() { return newBuilder(this); }

  protected StringPairBuilder newBuilderForParent(
      ec parent) {
    StringPairBuilder builder = new StringPairBuilder(parent);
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
    defaultInstance = new StringPair(true);
    defaultInstance.initFields();
  }

}
