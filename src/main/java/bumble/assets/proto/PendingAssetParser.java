/*
 * Parses a PendingAsset by handing the stream and extension registry to PendingAsset's stream
 * constructor, which decodes the fields one by one.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class PendingAssetParser extends AbstractParser<PendingAsset> {
  @Override
  public PendingAsset parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new PendingAsset(input, extensionRegistry);
  }
}
