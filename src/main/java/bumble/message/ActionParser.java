/*
 * Parses an Action by passing the stream and extension registry to Action's stream constructor,
 * which reads the type and payload.
 */
package bumble.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ActionParser extends AbstractParser<Action> {
    @Override
    public Action parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Action(input, extensionRegistry);
    }
}
