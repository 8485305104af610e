/*
 * Parses an UploadAssetRequest by passing the stream and extension registry to
 * UploadAssetRequest's stream constructor, which reads the asset and JPEG fields.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class UploadAssetRequestParser extends AbstractParser<UploadAssetRequest> {
  @Override
  public UploadAssetRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new UploadAssetRequest(input, extensionRegistry);
  }
}
