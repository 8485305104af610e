package bumble.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing itself; all of its members come from MessageLiteOrBuilder.
 */
public interface ActionOrBuilder extends MessageLiteOrBuilder {
}
