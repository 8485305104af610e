package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;

public final class StringPairBuilder extends ea {
  private int bitField0_;
  private Object firstValue = "";
  private Object secondValue = "";

  StringPairBuilder(ec parent) {
  }

  private StringPairBuilder() {
  }

  static StringPairBuilder create() {
    return new StringPairBuilder();
  }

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
  public StringPairBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom((StringPair) StringPair.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public StringPair build() {
    StringPair result = new StringPair(this);
    result.firstValue = firstValue;
    result.secondValue = secondValue;
    result.bitField0_ = bitField0_;
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
