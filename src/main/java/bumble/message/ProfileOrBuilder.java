package bumble.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Exposes only the timestamp and mimeType fields of Profile.
 */
public interface ProfileOrBuilder extends MessageLiteOrBuilder {

    long getTimestamp();

    String getMimeType();
}
