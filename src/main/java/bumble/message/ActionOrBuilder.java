package bumble.message;

import com.google.c.fi;

/**
 * Declares nothing itself; all of its members come from fi.
 */
public interface ActionOrBuilder extends fi {
}
