package bumble.assets.proto;

import com.google.c.fj;

/**
 * Declares nothing of its own; every member comes from fj.
 */
public interface ItemOrBuilder
    extends
    fj {
}
