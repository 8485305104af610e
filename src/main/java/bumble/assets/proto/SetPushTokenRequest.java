package bumble.assets.proto;

import com.google.c.du;
import com.google.c.dy;
import com.google.c.ea;
import com.google.c.ec;
import com.google.c.eh;
import com.google.c.eu;
import com.google.c.fe;
import com.google.c.ff;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.gk;
import com.google.c.gm;
import com.google.c.h;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

public final class SetPushTokenRequest extends dy implements SetPushTokenRequestOrBuilder {
    @Override
    public fh D() {
        return toBuilder();
    }

    @Override
    public ff E() {
        return toBuilder();
    }

    @Override
    public fe F() {
        return getDefaultInstanceForType();
    }

    @Override
    public ff G() {
        return newBuilderForThis();
    }

    @Override
    protected ff b(ec parent) {
        return newBuilderForType(parent);
    }

    SetPushTokenRequest(ea builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.c();
    }

    private SetPushTokenRequest(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gk.b();
    }

    public static SetPushTokenRequest getDefaultInstance() {
        return defaultInstance;
    }

    public SetPushTokenRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final gk c() {
        return this.unknownFields;
    }

    SetPushTokenRequest(l input, du extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        gm unknownFieldsBuilder = gk.a();
        boolean done = false;

        try {
            try {
                while(!done) {
                    int tag = input.a();
                    switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0 |= 1;
                        this.deviceId = input.l();
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.deviceIdBytes = input.l();
                        break;
                    case 26:
                        this.bitField0 |= 8;
                        this.prodIosApnToken = input.l();
                        break;
                    case 34:
                        this.bitField0 |= 4;
                        this.androidGcmTokenBytes = input.l();
                        break;
                    default:
                        if (!this.a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (eu e) {
                throw sneakyThrow(e.a(this));
            } catch (IOException e) {
                throw sneakyThrow((new eu(e.getMessage())).a(this));
            }
        } finally {
            this.unknownFields = unknownFieldsBuilder.a();
            this.L();
        }

    }

    @Override
    protected eh b_() {
        return BumbleProtos.setPushTokenRequestFieldAccessorTable.a(SetPushTokenRequest.class, SetPushTokenRequestBuilder.class);
    }

    @Override
    public fk e() {
        return PARSER;
    }

    public SetPushTokenRequestBuilder newBuilderForThis() {
        return newBuilder();
    }

    public boolean hasDeviceId() {
        return (this.bitField0 & 1) == 1;
    }

    // Converts a string value to bytes once and caches the result.
    public h getDeviceId() {
        Object value = this.deviceId;
        if (value instanceof String) {
            h bytes = h.a((String)value);
            this.deviceId = bytes;
            return bytes;
        } else {
            return (h)value;
        }
    }

    public boolean hasDeviceIdBytes() {
        return (this.bitField0 & 2) == 2;
    }

    public h getDeviceIdBytes() {
        return this.deviceIdBytes;
    }

    public boolean hasAndroidGcmToken() {
        return (this.bitField0 & 4) == 4;
    }

    public h getAndroidGcmToken() {
        return this.androidGcmTokenBytes;
    }

    public boolean hasProdIosApnToken() {
        return (this.bitField0 & 8) == 8;
    }

    public h getProdIosApnToken() {
        Object value = this.prodIosApnToken;
        if (value instanceof String) {
            h bytes = h.a((String)value);
            this.prodIosApnToken = bytes;
            return bytes;
        } else {
            return (h)value;
        }
    }

    private void initFields() {
        this.deviceId = "";
        this.deviceIdBytes = h.a;
        this.androidGcmTokenBytes = h.a;
        this.prodIosApnToken = "";
    }

    @Override
    public final boolean y() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void a(m output) throws IOException {
        this.z();
        if ((this.bitField0 & 1) == 1) {
            output.a(1, this.getDeviceId());
        }

        if ((this.bitField0 & 2) == 2) {
            output.a(2, this.deviceIdBytes);
        }

        if ((this.bitField0 & 8) == 8) {
            output.a(3, this.getProdIosApnToken());
        }

        if ((this.bitField0 & 4) == 4) {
            output.a(4, this.androidGcmTokenBytes);
        }

        this.c().a(output);
    }

    @Override
    public int z() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += m.c(1, this.getDeviceId());
            }

            if ((this.bitField0 & 2) == 2) {
                size += m.c(2, this.deviceIdBytes);
            }

            if ((this.bitField0 & 8) == 8) {
                size += m.c(3, this.getProdIosApnToken());
            }

            if ((this.bitField0 & 4) == 4) {
                size += m.c(4, this.androidGcmTokenBytes);
            }

            size = size + this.c().z();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static fk PARSER = new SetPushTokenRequestParser();
    private static final SetPushTokenRequest defaultInstance = new SetPushTokenRequest(true);
    int bitField0;
    private final gk unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Object deviceId;
    h deviceIdBytes;
    Object prodIosApnToken;
    h androidGcmTokenBytes;

    public static SetPushTokenRequestBuilder newBuilder() {
        return SetPushTokenRequestBuilder.newBuilder();
    }

    public static SetPushTokenRequestBuilder newBuilder(SetPushTokenRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public SetPushTokenRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected SetPushTokenRequestBuilder newBuilderForType(ec parent) {
        return new SetPushTokenRequestBuilder(parent);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        defaultInstance.initFields();
    }
}
