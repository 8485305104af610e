/*
 * Parses a DeviceRecord by passing the stream to its reading constructor. DeviceRecord.PARSER is
 * one instance of this class, and DiscoverResponse also uses it to read each nested record.
 */
package bumble.assets.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class DeviceRecordParser extends AbstractParser<DeviceRecord> {
  @Override
  public DeviceRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new DeviceRecord(input, extensionRegistry);
  }
}
