package bumble.assets.proto;

import com.google.c.du;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.fe;
import com.google.c.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a list of assets.
 */
public final class ValueListBuilder extends ea {
  private final List items = new ArrayList();

  ValueListBuilder(ec parent) {
  }

  private ValueListBuilder() {
  }

  static ValueListBuilder create() {
    return new ValueListBuilder();
  }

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
  public ValueListBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom((ValueList) ValueList.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public ValueList build() {
    ValueList result = new ValueList(this);
    result.items = Collections.unmodifiableList(new ArrayList(items));
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
