/*
 * Parses a DiscoverRequest by handing the stream to its reading constructor;
 * DiscoverRequest.PARSER is an instance of this class.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class DiscoverRequestParser extends AbstractParser<DiscoverRequest> {
  @Override
  public DiscoverRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new DiscoverRequest(input, extensionRegistry);
  }
}
