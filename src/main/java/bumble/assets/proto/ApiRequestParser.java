/*
 * Parsing delegates entirely to ApiRequest's stream constructor; AbstractParser adds the
 * byte-array and stream entry points and, unlike parsePartialFrom, checks isInitialized.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ApiRequestParser extends AbstractParser<ApiRequest> {
  @Override
  public ApiRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new ApiRequest(input, extensionRegistry);
  }
}
