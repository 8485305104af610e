/*
 * Parses a DiscoverResponse by passing the stream to its reading constructor, which collects the
 * nested device records; DiscoverResponse.PARSER is one instance of this class.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class DiscoverResponseParser extends AbstractParser<DiscoverResponse> {
  @Override
  public DiscoverResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new DiscoverResponse(input, extensionRegistry);
  }
}
