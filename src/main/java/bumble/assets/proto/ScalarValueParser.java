/*
 * Parses a ScalarValue by passing the stream and extension registry to ScalarValue's stream
 * constructor, which reads each field.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ScalarValueParser extends AbstractParser<ScalarValue> {
  @Override
  public ScalarValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new ScalarValue(input, extensionRegistry);
  }
}
