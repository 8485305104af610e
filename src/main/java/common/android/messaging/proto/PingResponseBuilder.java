/*
 * Collects the four fields of a DataRequest from setters, from another DataRequest or from
 * protobuf wire data, and build copies them with bitField into a new message. Each setter sets its
 * field's bit, so a field explicitly set to its default, such as a timestamp of 0, still counts as
 * set. Parsing loops over tags until end of input and routes each known field to its setter, so a
 * field repeated in the input keeps its last value.
 */
package common.android.messaging.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Builds a DataRequest. Bits as in DataRequest: 1 address, 2 name, 4 payload, 8 timestamp.
 */
public final class PingResponseBuilder extends GeneratedMessageLite.Builder<DataRequest, PingResponseBuilder> {
    private int bitField;
    private String address = "";
    private String name = "";
    private ByteString payload = ByteString.EMPTY;
    private long timestamp;

    private PingResponseBuilder() {
    }

    static PingResponseBuilder create() {
        return new PingResponseBuilder();
    }

    public PingResponseBuilder setAddress(String value) {
        // Null strings are refused here, so address and name start and stay as non-null strings,
        // empty until set.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        address = value;
        return this;
    }

    public PingResponseBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        name = value;
        return this;
    }

    public PingResponseBuilder setPayload(ByteString value) {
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

    public PingResponseBuilder mergeFrom(DataRequest other) {
        // Only fields whose has-bit is set in other are copied, so its unset fields keep this
        // builder's values.
        if (other == DataRequest.getDefaultInstance()) return this;
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasName()) setName(other.getName());
        if (other.hasPayload()) setPayload(other.getPayload());
        if (other.hasTimestamp()) setTimestamp(other.getTimestamp());
        return this;
    }

    @Override
    public PingResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited bytes and 32 is field 4 as
            // a varint; 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Address and name arrive as bytes and are decoded as UTF-8 text; the payload
                    // stays raw bytes.
                    setAddress(input.readBytes().toStringUtf8());
                    break;
                case 18:
                    setName(input.readBytes().toStringUtf8());
                    break;
                case 26:
                    setPayload(input.readBytes());
                    break;
                case 32:
                    setTimestamp(input.readInt64());
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing with what was read.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public DataRequest build() {
        DataRequest result = new DataRequest(this);
        result.address = address;
        result.name = name;
        result.payload = payload;
        result.timestamp = timestamp;
        result.bitField = bitField;
        return result;
    }

 public DataRequest getDefaultInstanceForType() {
  return DataRequest.getDefaultInstance();
 }

 public DataRequest buildPartial() {
  return build();
 }

 public final boolean isInitialized() {
  return true;
 }
}
