/*
 * Supplies SubmitRequest.PARSER. Each parsePartialFrom call runs SubmitRequest's stream
 * constructor, which reads tags until input ends or reading stops.
 */
package bumble.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class SubmitRequestParser extends AbstractParser<SubmitRequest> {
    @Override
    public SubmitRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new SubmitRequest(input, extensionRegistry);
    }
}
