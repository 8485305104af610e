/*
 * Fills a DataResponse's payload and item list from setters, from another DataResponse or from
 * protobuf wire data, then build copies them into a new message. Bit 1 of bitField marks that the
 * payload was set, even to an empty value, and is handed to the result unchanged. Nested items are
 * parsed through PingResponseBuilder and stored as built DataRequest messages.
 */
package common.android.messaging.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a DataResponse: this phone's payload (field 1) and the devices it has seen (field 2).
 */
public final class PingMessageBuilder extends GeneratedMessageLite.Builder<DataResponse, PingMessageBuilder> {
    private int bitField;
    private ByteString payload = ByteString.EMPTY;
    private final List items = new ArrayList();

    private PingMessageBuilder() {
    }

    static PingMessageBuilder create() {
        return new PingMessageBuilder();
    }

    public PingMessageBuilder setPayload(ByteString value) {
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

    public PingMessageBuilder mergeFrom(DataResponse other) {
        // Merging the shared default instance changes nothing, so it returns before touching
        // bitField or the list.
        if (other == DataResponse.getDefaultInstance()) return this;
        if (other.hasPayload()) setPayload(other.getPayload());
        // Items are appended, not replaced: merging the same response twice leaves each of its
        // items in the list twice.
        items.addAll(other.getItemsList());
        return this;
    }

    @Override
    public PingMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type; 0 means end of
            // input, 10 is field 1 and 18 is field 2, both length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setPayload(input.readBytes());
                    break;
                case 18: {
                    PingResponseBuilder subBuilder = DataRequest.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addItems(subBuilder);
                    break;
                }
                default:
                    // Unrecognised fields are skipped; a false result, as for an end-group tag,
                    // stops parsing and keeps what was read so far.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public DataResponse build() {
        DataResponse result = new DataResponse(this);
        result.payload = payload;
        // The list is copied before being wrapped, so items added to this builder later do not
        // show up in messages already built.
        result.items = Collections.unmodifiableList(new ArrayList(items));
        result.bitField = bitField;
        return result;
    }

 public DataResponse getDefaultInstanceForType() {
  return DataResponse.getDefaultInstance();
 }

 public DataResponse buildPartial() {
  return build();
 }

 public final boolean isInitialized() {
  return true;
 }
}
