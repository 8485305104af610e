package bumble.assets.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares nothing of its own; every member comes from MessageOrBuilder.
 */
public interface ScalarValueOrBuilder
    extends
    MessageOrBuilder {
}
