package bumble.assets.proto;

import com.google.c.fj;

public interface AssetMessageOrBuilder extends fj {
}
