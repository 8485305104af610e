/*
 * Parses a DownloadAssetsRequest by passing the stream and extension registry to its reading
 * constructor; DownloadAssetsRequest.PARSER is an instance of this class.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class DownloadAssetsRequestParser extends AbstractParser<DownloadAssetsRequest> {
  @Override
  public DownloadAssetsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new DownloadAssetsRequest(input, extensionRegistry);
  }
}
