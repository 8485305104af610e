/*
 * Turns protobuf input into an AssetMessage by handing the stream and extension registry to
 * AssetMessage's reading constructor, which does all the tag decoding.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class AssetMessageParser extends AbstractParser<AssetMessage> {
  @Override
  public AssetMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new AssetMessage(input, extensionRegistry);
  }
}
