package bumble.message;

import com.google.c.du;
import com.google.c.eu;
import com.google.c.fg;
import com.google.c.fk;
import com.google.c.l;

class ImageParser implements fk {
    @Override
    public fg parsePartialFrom(l input, du extensionRegistry) throws eu {
        return new Image(input, extensionRegistry);
    }
}
