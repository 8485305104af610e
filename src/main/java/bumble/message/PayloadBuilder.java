/*
 * Gathers metadata and data for a new Payload and keeps presence bits in bitField0, which build
 * copies onto the message along with the values. A null argument throws before any field or bit
 * changes. Stream input is parsed into a whole Payload and then merged.
 */
package bumble.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class PayloadBuilder extends GeneratedMessageLite.Builder<Payload, PayloadBuilder> {
    private int bitField0;
    private Profile metadata = Profile.getDefaultInstance();
    private ByteString data = ByteString.EMPTY;

    private PayloadBuilder() {
    }

    static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    public PayloadBuilder setMetadata(Profile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        metadata = value;
        bitField0 |= 0x00000001;
        return this;
    }

    public PayloadBuilder setMetadata(ProfileBuilder builderForValue) {
        return setMetadata(builderForValue.build());
    }

    public PayloadBuilder setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        data = value;
        return this;
    }

    public PayloadBuilder mergeFrom(Payload other) {
        // Skips the shared default instance by identity. Present fields overwrite the builder's,
        // and metadata is replaced whole, not merged.
        if (other == Payload.getDefaultInstance()) return this;
        if (other.hasMetadata()) setMetadata(other.getMetadata());
        if (other.hasData()) setData(other.getData());
        return this;
    }

    @Override
    public PayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Fields missing from the parsed bytes keep the builder's current values and bits.
        return mergeFrom(Payload.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Payload build() {
        Payload result = new Payload(this);
        result.metadata = metadata;
        result.data = data;
        result.bitField0 = bitField0;
        return result;
    }

    public Payload getDefaultInstanceForType() {
        return Payload.getDefaultInstance();
    }

    public Payload buildPartial() {
        return build();
    }

    public final boolean isInitialized() {
        return true;
    }
}
