/*
 * Protocol-buffer lite message with an optional bytes payload as field 1 and a repeated list of
 * nested messages as field 2. Only the payload has a presence bit; every item in the list is
 * always sized and written, each as a length-delimited message. parseFrom reads one
 * length-prefixed message from a stream and builds it, and the serialized size is memoized after
 * the first computation.
 */
package common.android.messaging.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class DataResponse extends GeneratedMessageLite implements DataResponseOrBuilder {
    private static final DataResponse defaultInstance = new DataResponse(true);
    int bitField;
    ByteString payload;
    /**
     * Raw list whose elements are cast to MessageLite when written or sized; the default instance
     * starts with an empty immutable list.
     */
    List items;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    DataResponse(PingMessageBuilder builder) {
        super(builder);
    }

    private DataResponse(boolean noInit) {
    }

    public static DataResponse getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasPayload() {
        return (bitField & 0x00000001) == 1;
    }

    public ByteString getPayload() {
        return payload;
    }

    public List getItemsList() {
        return items;
    }

    private void initFields() {
        payload = ByteString.EMPTY;
        items = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField & 0x00000001) == 1) output.writeBytes(1, payload);
        // Items go out in list order, each under tag 2, after the payload.
        for (int i = 0; i < items.size(); i++)
            output.writeMessage(2, (MessageLite) items.get(i));
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField & 0x00000001) == 1) size += CodedOutputStream.computeBytesSize(1, payload);
        for (int i = 0; i < items.size(); i++)
            size += CodedOutputStream.computeMessageSize(2, (MessageLite) items.get(i));
        memoizedSerializedSize = size;
        return size;
    }

    public static DataResponse parseFrom(InputStream input) throws IOException {
        PingMessageBuilder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream ends before a new message starts, and
        // that case yields null instead of a message.
        return builder.mergeDelimitedFrom(input ) ? builder.build() : null;
    }

    public static PingMessageBuilder newBuilder() {
        return PingMessageBuilder.create();
    }

    public static PingMessageBuilder newBuilder(DataResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PingMessageBuilder toBuilder() {
        return newBuilder( this );
    }

    public DataResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    public PingMessageBuilder newBuilderForType() {
        return newBuilder();
    }
}
