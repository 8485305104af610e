/*
 * Protocol-buffer lite message with four optional fields: address and name as UTF-8 strings,
 * payload as bytes and timestamp as int64. A field counts as present only when its bit in bitField
 * is set, and only present fields are sized and written. Address and name are stored as either
 * String or ByteString and change form depending on which accessor ran last. Initialization state
 * and serialized size are computed once and memoized, so later calls return the cached values.
 */
package common.android.messaging.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class DataRequest extends GeneratedMessageLite implements DataRequestOrBuilder {
    private static final DataRequest defaultInstance = new DataRequest(true);
    /**
     * Presence bits: 1 = address, 2 = name, 4 = payload, 8 = timestamp, matching field numbers 1
     * to 4.
     */
    int bitField;
    /**
     * Holds either a String or a ByteString; the accessors convert between the two on demand.
     */
    Object address;
    /**
     * Same String-or-ByteString storage as address, converted by getName and getNameBytes.
     */
    Object name;
    ByteString payload;
    long timestamp;
    /**
     * -1 means not yet checked; 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default instance is built by the no-init constructor, so its fields stay null until
        // set here; bitField stays 0, so it reports no field as present.
        defaultInstance.initFields();
    }

    DataRequest(PingResponseBuilder builder) {
        super(builder);
    }

    private DataRequest(boolean noInit) {
    }

    public static DataRequest getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasAddress() {
        // Example: bitField 5 has bits 1 and 4 set, so hasAddress and hasPayload return true while
        // hasName and hasTimestamp return false.
        return (bitField & 0x00000001) == 1;
    }

    public String getAddress() {
        Object ref = address;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the stored bytes only when Internal.isValidUtf8 accepts them; otherwise
            // every call decodes again.
            if (Internal.isValidUtf8(bs)) {
                address = s;
            }
            return s;
        }
    }

    private ByteString getAddressBytes() {
        // Encodes a String value to UTF-8 once and stores the ByteString, so repeated size and
        // write calls reuse it; a later getAddress decodes it back to a String.
        Object ref = address;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            address = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasName() {
        return (bitField & 0x00000002) == 2;
    }

    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                name = s;
            }
            return s;
        }
    }

    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasPayload() {
        return (bitField & 0x00000004) == 4;
    }

    public ByteString getPayload() {
        return payload;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x00000008) == 8;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private void initFields() {
        address = "";
        name = "";
        payload = ByteString.EMPTY;
        timestamp = 0;
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields, the first call records 1 and every later call returns true from
        // the memo.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Running the size pass first also stores the UTF-8 bytes of address and name on a first
        // call, so the writes below reuse them.
        getSerializedSize();
        if ((bitField & 0x00000001) == 1) output.writeBytes(1, getAddressBytes());
        if ((bitField & 0x00000002) == 2) output.writeBytes(2, getNameBytes());
        if ((bitField & 0x00000004) == 4) output.writeBytes(3, payload);
        if ((bitField & 0x00000008) == 8) output.writeInt64(4, timestamp);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Example: with only address "ab" present, this adds 1 tag byte + 1 length byte + 2 data
        // bytes = 4.
        if ((bitField & 0x00000001) == 1) size += CodedOutputStream.computeBytesSize(1, getAddressBytes());
        if ((bitField & 0x00000002) == 2) size += CodedOutputStream.computeBytesSize(2, getNameBytes());
        if ((bitField & 0x00000004) == 4) size += CodedOutputStream.computeBytesSize(3, payload);
        // Only fields whose presence bit is set add to the size, matching what writeTo writes.
        if ((bitField & 0x00000008) == 8) size += CodedOutputStream.computeInt64Size(4, timestamp);
        memoizedSerializedSize = size;
        return size;
    }

    public static PingResponseBuilder newBuilder() {
        return PingResponseBuilder.create();
    }

    public static PingResponseBuilder newBuilder(DataRequest prototype) {
        // The prototype's fields are merged into a fresh empty builder, giving an editable builder
        // with the same values.
        return newBuilder().mergeFrom(prototype);
    }

    public PingResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    public DataRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public PingResponseBuilder newBuilderForType() {
        return newBuilder();
    }
}
