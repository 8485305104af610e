package bumble.message;

import com.google.c.du;
import com.google.c.eq;
import com.google.c.fg;
import com.google.c.h;
import com.google.c.l;

import java.io.IOException;

public final class PayloadBuilder extends eq {
    private int bitField0;
    private Profile metadata = Profile.getDefaultInstance();
    private h data = h.a;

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

    public PayloadBuilder setData(h value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        data = value;
        return this;
    }

    public PayloadBuilder mergeFrom(Payload other) {
        if (other == Payload.getDefaultInstance()) return this;
        if (other.hasMetadata()) setMetadata(other.getMetadata());
        if (other.hasData()) setData(other.getData());
        return this;
    }

    @Override
    public PayloadBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
        return mergeFrom((Payload) Payload.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Payload build() {
        Payload result = new Payload(this);
        result.metadata = metadata;
        result.data = data;
        result.bitField0 = bitField0;
        return result;
    }

    @Override
    public fg j() {
        return build();
    }
}
