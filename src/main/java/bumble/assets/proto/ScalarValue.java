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
 * Immutable message with five optional fields; bitField0_ records which ones were present when
 * read or built.
 */
public final class ScalarValue extends
    dy implements
    ScalarValueOrBuilder {
  // Use ScalarValue.newBuilder() to construct.
  ScalarValue(ea builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private ScalarValue(boolean noInit) { this.unknownFields = gk.b(); }

  private static final ScalarValue defaultInstance;
  public static ScalarValue getDefaultInstance() {
    return defaultInstance;
  }

  public ScalarValue getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final gk unknownFields;
  @Override
  public final gk c() {
    return this.unknownFields;
  }
  ScalarValue(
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
        // A tag is the field number times 8 plus the wire type. 18 and 26 are fields 2 and 3,
        // length-delimited; 48 is field 6, varint; 57 and 65 are fields 7 and 8, 64-bit. A
        // repeated tag overwrites the earlier value.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false return ends parsing; tag 0 means end of input.
            if (!a(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 18: {
            bitField0_ |= 0x00000001;
            stringValue = input.l();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000002;
            bytesValue = input.l();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000004;
            longValue = input.e();
            break;
          }
          case 57: {
            bitField0_ |= 0x00000008;
            doubleValueA = input.c();
            break;
          }
          case 65: {
            bitField0_ |= 0x00000010;
            doubleValueB = input.c();
            break;
          }
        }
      }
    } catch (eu e) {
      // A parse error is rethrown after the finally block has stored the unknown fields read so
      // far.
      throw e.a(this);
    } catch (IOException e) {
      throw new eu(
          e.getMessage()).a(this);
    } finally {
      this.unknownFields = unknownFields.a();
      L();
    }
  }

  @Override
  protected eh
      b_() {
    return BumbleProtos.presenceFieldAccessorTable
        .a(ScalarValue.class, ScalarValueBuilder.class);
  }

  public static fk PARSER =
      new ScalarValueParser();
  @Override
  public fk e() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 stringValue, 0x2 bytesValue, 0x4 longValue, 0x8 doubleValueA, 0x10
   * doubleValueB.
   */
  int bitField0_;
  Object stringValue;
  public boolean hasStringValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * The field holds either a String or an h. A String is converted once and stored back, so later
   * calls return that same object.
   */
  public h getStringValue() {
    Object ref = stringValue;
    if (ref instanceof String) {
      h b = 
          h.a((String) ref);
      stringValue = b;
      return b;
    } else {
      return (h) ref;
    }
  }

  Object bytesValue;
  public boolean hasBytesValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Same String-or-h handling as getStringValue.
   */
  public h getBytesValue() {
    Object ref = bytesValue;
    if (ref instanceof String) {
      h b = 
          h.a((String) ref);
      bytesValue = b;
      return b;
    } else {
      return (h) ref;
    }
  }

  long longValue;
  public boolean hasLongValue() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getLongValue() {
    return longValue;
  }

  double doubleValueA;
  public boolean hasDoubleValueA() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getDoubleValueA() {
    return doubleValueA;
  }

  double doubleValueB;
  public boolean hasDoubleValueB() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public double getDoubleValueB() {
    return doubleValueB;
  }

  private void initFields() {
    // The defaults start as String, so the getters convert them on first access. Their presence
    // bits stay clear.
    stringValue = "";
    bytesValue = "";
    longValue = 0L;
    doubleValueA = 0D;
    doubleValueB = 0D;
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
    // Only fields with their bit set are written, even when the value is zero or empty. Order is
    // fields 2, 3, 6, 7, 8, then unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(2, getStringValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(3, getBytesValue());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(6, longValue);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(7, doubleValueA);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(8, doubleValueB);
    }
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int z() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += m.c(2, getStringValue());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += m.c(3, getBytesValue());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += m.d(6, longValue);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += m.b(7, doubleValueA);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += m.b(8, doubleValueB);
    }
    size += c().z();
    memoizedSerializedSize = size;
    return size;
  }

  public static ScalarValueBuilder newBuilder() { return ScalarValueBuilder.create(); }
  public ScalarValueBuilder newBuilderForType() { return newBuilder(); }
  public static ScalarValueBuilder newBuilder(ScalarValue prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ScalarValueBuilder toBuilder() { return newBuilder(this); }

  protected ScalarValueBuilder newBuilderForParent(
      ec parent) {
    ScalarValueBuilder builder = new ScalarValueBuilder(parent);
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
    defaultInstance = new ScalarValue(true);
    // bitField0_ is 0 here, so every has method of the default instance returns false.
    defaultInstance.initFields();
  }

}
