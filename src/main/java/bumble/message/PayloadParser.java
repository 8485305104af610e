/*
 * Supplies Payload.PARSER. Each parsePartialFrom call runs Payload's stream constructor, which
 * reads tags until input ends or reading stops.
 */
package bumble.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class PayloadParser extends AbstractParser<Payload> {
    @Override
    public Payload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Payload(input, extensionRegistry);
    }
}
