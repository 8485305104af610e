/*
 * Parses a StringPair by passing the stream and extension registry to StringPair's stream
 * constructor, which decodes both fields.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class StringPairParser extends AbstractParser<StringPair> {
  @Override
  public StringPair parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new StringPair(input, extensionRegistry);
  }
}
