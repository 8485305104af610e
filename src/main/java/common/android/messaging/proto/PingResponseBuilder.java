package common.android.messaging.proto;

import com.google.c.du;
import com.google.c.eq;
import com.google.c.fg;
import com.google.c.h;
import com.google.c.l;

import java.io.IOException;

/**
 * Builds a DataRequest. Bits as in DataRequest: 1 sender, 2 address, 4 payload, 8 timestamp.
 */
public final class PingResponseBuilder extends eq {
    private int bitField;
    private String sender = "";
    private String address = "";
    private h payload = h.a;
    private long timestamp;

    private PingResponseBuilder() {
    }

    static PingResponseBuilder g() {
        return new PingResponseBuilder();
    }

    public PingResponseBuilder setSender(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        sender = value;
        return this;
    }

    public PingResponseBuilder setAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        address = value;
        return this;
    }

    public PingResponseBuilder setPayload(h value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        payload = value;
        return this;
    }

    public PingResponseBuilder setTimestamp(long value) {
        bitField |= 0x00000008;
        timestamp = value;
        return this;
    }

    PingResponseBuilder a(DataRequest other) {
        if (other == DataRequest.getDefaultInstance()) return this;
        if (other.hasSender()) setSender(other.getSender());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasPayload()) setPayload(other.getPayload());
        if (other.hasTimestamp()) setTimestamp(other.getTimestamp());
        return this;
    }

    @Override
    public PingResponseBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setSender(input.l().e());
                    break;
                case 18:
                    setAddress(input.l().e());
                    break;
                case 26:
                    setPayload(input.l());
                    break;
                case 32:
                    setTimestamp(input.f());
                    break;
                default:
                    if (!a(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public DataRequest build() {
        DataRequest result = new DataRequest(this);
        result.sender = sender;
        result.address = address;
        result.payload = payload;
        result.timestamp = timestamp;
        result.bitField = bitField;
        return result;
    }

    @Override
    public fg j() {
        return build();
    }
}
