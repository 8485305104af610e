/*
 * Supplies Image.PARSER. Each parsePartialFrom call runs Image's stream constructor, which reads
 * tags until end of input or a stop.
 */
package bumble.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

class ImageParser extends AbstractParser<Image> {
    @Override
    public Image parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Image(input, extensionRegistry);
    }
}
