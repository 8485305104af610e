/*
 * Parses a ScalarValueList by passing the stream and extension registry to ScalarValueList's
 * stream constructor, which does the decoding.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ScalarValueListParser extends AbstractParser<ScalarValueList> {
  @Override
  public ScalarValueList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new ScalarValueList(input, extensionRegistry);
  }
}
