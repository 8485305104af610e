package common.android.messaging.proto;

import com.google.c.du;
import com.google.c.eq;
import com.google.c.fg;
import com.google.c.h;
import com.google.c.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a DataResponse: this phone's payload (field 1) and the devices it has seen (field 2).
 */
public final class PingMessageBuilder extends eq {
    private int bitField;
    private h payload = h.a;
    private final List items = new ArrayList();

    private PingMessageBuilder() {
    }

    static PingMessageBuilder g() {
        return new PingMessageBuilder();
    }

    public PingMessageBuilder setPayload(h value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        payload = value;
        return this;
    }

    public PingMessageBuilder addItems(PingResponseBuilder builderForValue) {
        items.add(builderForValue.build());
        return this;
    }

    PingMessageBuilder a(DataResponse other) {
        if (other == DataResponse.getDefaultInstance()) return this;
        if (other.hasPayload()) setPayload(other.getPayload());
        items.addAll(other.getItemsList());
        return this;
    }

    @Override
    public PingMessageBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setPayload(input.l());
                    break;
                case 18: {
                    PingResponseBuilder subBuilder = DataRequest.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addItems(subBuilder);
                    break;
                }
                default:
                    if (!a(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public DataResponse build() {
        DataResponse result = new DataResponse(this);
        result.payload = payload;
        result.items = Collections.unmodifiableList(new ArrayList(items));
        result.bitField = bitField;
        return result;
    }

    @Override
    public fg j() {
        return build();
    }
}
