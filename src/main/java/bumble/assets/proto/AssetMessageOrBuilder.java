/*
 * Read-only view type that AssetMessage implements; it adds nothing to MessageOrBuilder.
 */
package bumble.assets.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AssetMessageOrBuilder extends MessageOrBuilder {
}
