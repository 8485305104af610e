/*
 * Parses a SetPushTokenRequest by passing the stream and extension registry to
 * SetPushTokenRequest's stream constructor, which reads each tagged field.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class SetPushTokenRequestParser extends AbstractParser<SetPushTokenRequest> {
  @Override
  public SetPushTokenRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new SetPushTokenRequest(input, extensionRegistry);
  }
}
