package bumble.assets.proto;

import com.google.c.du;
import com.google.c.eu;
import com.google.c.fg;
import com.google.c.fk;
import com.google.c.l;

class ApiRequestParser implements fk {
  @Override
  public fg parsePartialFrom(l input, du extensionRegistry) throws eu {
    return new ApiRequest(input, extensionRegistry);
  }
}
