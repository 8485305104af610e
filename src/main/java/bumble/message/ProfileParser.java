/*
 * Supplies Profile.PARSER. Each parsePartialFrom call builds a Profile with its stream
 * constructor, passing the input and extension registry unchanged.
 */
package bumble.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ProfileParser extends AbstractParser<Profile> {
    @Override
    public Profile parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Profile(input, extensionRegistry);
    }
}
