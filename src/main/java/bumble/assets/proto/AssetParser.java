/*
 * Turns protobuf input into an Asset by handing the stream and extension registry to Asset's
 * reading constructor, which does all the decoding.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class AssetParser extends AbstractParser<Asset> {
  @Override
  public Asset parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new Asset(input, extensionRegistry);
  }
}
