package common.android.messaging.proto;

import com.google.c.ep;
import com.google.c.er;
import com.google.c.fh;
import com.google.c.h;
import com.google.c.m;

import java.io.IOException;

public final class DataRequest extends ep implements DataRequestOrBuilder {
    private static final DataRequest defaultInstance = new DataRequest(true);
    /**
     * Presence bits: 1 = sender, 2 = address, 4 = payload, 8 = timestamp, matching field numbers 1
     * to 4.
     */
    int bitField;
    /**
     * Holds either a String or an h; the accessors convert between the two on demand.
     */
    Object sender;
    Object address;
    h payload;
    long timestamp;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The default instance is built with the no-init constructor, so its field defaults are
        // set here.
        defaultInstance.initFields();
    }

    @Override
    public fh D() {
        // Returns a builder prefilled from this message.
        return toBuilder();
    }

    DataRequest(PingResponseBuilder builder) {
        super(builder);
    }

    private DataRequest(boolean noInit) {
    }

    public static DataRequest getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasSender() {
        return (bitField & 0x00000001) == 1;
    }

    public String getSender() {
        Object ref = sender;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            h bs = (h) ref;
            String s = bs.e();
            // The decoded String replaces the stored bytes only when er.a accepts them; otherwise
            // every call decodes again.
            if (er.a(bs)) {
                sender = s;
            }
            return s;
        }
    }

    private h getSenderBytes() {
        Object ref = sender;
        if (ref instanceof String) {
            h b = h.a((String) ref);
            // The converted bytes are cached so repeated serialization skips the conversion.
            sender = b;
            return b;
        } else {
            return (h) ref;
        }
    }

    public boolean hasAddress() {
        return (bitField & 0x00000002) == 2;
    }

    public String getAddress() {
        Object ref = address;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            h bs = (h) ref;
            String s = bs.e();
            if (er.a(bs)) {
                address = s;
            }
            return s;
        }
    }

    private h getAddressBytes() {
        Object ref = address;
        if (ref instanceof String) {
            h b = h.a((String) ref);
            this.address = b;
            return b;
        } else {
            return (h) ref;
        }
    }

    public boolean hasPayload() {
        return (bitField & 0x00000004) == 4;
    }

    public h getPayload() {
        return payload;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x00000008) == 8;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private void initFields() {
        // Defaults returned when a field is unset: empty strings, h.a and zero.
        sender = "";
        address = "";
        payload = h.a;
        timestamp = 0;
    }

    @Override
    public final boolean y() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        // No field is required, so this always reports true and caches that.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(m output) throws IOException {
        // Sizes are computed before writing so the memoized value is ready for the output.
        z();
        if ((bitField & 0x00000001) == 1) output.a(1, getSenderBytes());
        if ((bitField & 0x00000002) == 2) output.a(2, getAddressBytes());
        if ((bitField & 0x00000004) == 4) output.a(3, payload);
        if ((bitField & 0x00000008) == 8) output.b(4, timestamp);
    }

    @Override
    public int z() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; afterwards the stored size is returned without rechecking the
        // fields.
        if (size != -1) return size;
        size = 0;
        if ((bitField & 0x00000001) == 1) size += m.c(1, getSenderBytes());
        if ((bitField & 0x00000002) == 2) size += m.c(2, getAddressBytes());
        if ((bitField & 0x00000004) == 4) size += m.c(3, payload);
        // Only fields whose presence bit is set add to the size, matching what a(m) writes.
        if ((bitField & 0x00000008) == 8) size += m.e(4, timestamp);
        memoizedSerializedSize = size;
        return size;
    }

    public static PingResponseBuilder newBuilder() {
        return PingResponseBuilder.g();
    }

    public static PingResponseBuilder newBuilder(DataRequest prototype) {
        return newBuilder().a(prototype);
    }

    public PingResponseBuilder toBuilder() {
        return newBuilder(this);
    }

}
