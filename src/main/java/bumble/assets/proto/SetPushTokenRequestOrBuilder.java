package bumble.assets.proto;

import com.google.c.fj;

public interface SetPushTokenRequestOrBuilder extends fj {
}
