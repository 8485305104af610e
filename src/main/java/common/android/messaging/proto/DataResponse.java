package common.android.messaging.proto;

import com.google.c.ep;
import com.google.c.fg;
import com.google.c.fh;
import com.google.c.h;
import com.google.c.m;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class DataResponse extends ep implements DataResponseOrBuilder {
    private static final DataResponse defaultInstance = new DataResponse(true);
    int bitField;
    h payload;
    /**
     * Repeated field 2; defaults to an immutable empty list.
     */
    List items;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    @Override
    public fh D() {
        // Returns a builder prefilled from this response.
        return toBuilder();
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

    public h getPayload() {
        return payload;
    }

    public List getItemsList() {
        return items;
    }

    private void initFields() {
        payload = h.a;
        items = Collections.emptyList();
    }

    @Override
    public final boolean y() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required, so this always reports true and caches it.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(m output) throws IOException {
        // Memoizes the size before any field is written.
        z();
        if ((bitField & 0x00000001) == 1) output.a(1, payload);
        // Each item is written as its own field-2 entry, in list order.
        for (int i = 0; i < items.size(); i++)
            output.b(2, (fg) items.get(i));
    }

    @Override
    public int z() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; the first result is reused on every later call.
        if (size != -1) return size;

        size = 0;
        if ((bitField & 0x00000001) == 1) size += m.c(1, payload);
        for (int i = 0; i < items.size(); i++)
            size += m.e(2, (fg) items.get(i));
        memoizedSerializedSize = size;
        return size;
    }

    public static DataResponse parseFrom(InputStream input) throws IOException {
        PingMessageBuilder builder = newBuilder();
        // Returns null rather than a message when builder.b(input) yields false.
        return builder.b(input ) ? builder.build() : null;
    }

    public static PingMessageBuilder newBuilder() {
        return PingMessageBuilder.g();
    }

    public static PingMessageBuilder newBuilder(DataResponse prototype) {
        return newBuilder().a(prototype);
    }

    public PingMessageBuilder toBuilder() {
        return newBuilder( this );
    }
}
