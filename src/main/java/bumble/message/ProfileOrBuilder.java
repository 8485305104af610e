package bumble.message;

import com.google.c.fi;

/**
 * Exposes only the timestamp and userName fields of Profile.
 */
public interface ProfileOrBuilder extends fi {

    long getTimestamp();

    String getUserName();
}
