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
 * Builds a list of presences (ScalarValue).
 */
public final class ScalarValueListBuilder extends ea {
  private final List items = new ArrayList();

  ScalarValueListBuilder(ec parent) {
  }

  private ScalarValueListBuilder() {
  }

  static ScalarValueListBuilder create() {
    return new ScalarValueListBuilder();
  }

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
  public ScalarValueListBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
    return mergeFrom(
        (ScalarValueList) ScalarValueList.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  public ScalarValueList build() {
    ScalarValueList result = new ScalarValueList(this);
    result.items = Collections.unmodifiableList(new ArrayList(items));
    return result;
  }

  @Override
  public fe k() {
    return build();
  }
}
