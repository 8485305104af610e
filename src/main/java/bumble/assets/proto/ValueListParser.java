/*
 * Parses a ValueList by passing the stream and extension registry to ValueList's stream
 * constructor, which reads the repeated items.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ValueListParser extends AbstractParser<ValueList> {
  @Override
  public ValueList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new ValueList(input, extensionRegistry);
  }
}
