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
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

public final class AssetMessage extends dy implements AssetMessageOrBuilder {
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

    AssetMessage(ea builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.c();
    }

    private AssetMessage(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gk.b();
    }

    public static AssetMessage getDefaultInstance() {
        return defaultInstance;
    }

    public AssetMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final gk c() {
        return this.unknownFields;
    }

    AssetMessage(l input, du extensionRegistry) {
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
                        // A repeated occurrence is merged into the asset read so far.
                        AssetBuilder assetBuilder = null;
                        if ((this.bitField0 & 1) == 1) {
                            assetBuilder = this.asset.toBuilder();
                        }

                        this.asset = (Asset)input.a(Asset.PARSER, extensionRegistry);
                        if (assetBuilder != null) {
                            assetBuilder.mergeFrom(this.asset);
                            this.asset = assetBuilder.build();
                        }

                        this.bitField0 |= 1;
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
        return BumbleProtos.assetWrapperFieldAccessorTable.a(AssetMessage.class, AssetMessageBuilder.class);
    }

    @Override
    public fk e() {
        return PARSER;
    }

    public boolean hasAsset() {
        return (this.bitField0 & 1) == 1;
    }

    public Asset getAsset() {
        return this.asset;
    }

    private void initFields() {
        this.asset = Asset.getDefaultInstance();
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
            output.b(1, this.asset);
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
                size += m.e(1, this.asset);
            }

            size = size + this.c().z();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static fk PARSER = new AssetMessageParser();
    private static final AssetMessage defaultInstance = new AssetMessage(true);
    int bitField0;
    private final gk unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Asset asset;

    public static AssetMessageBuilder newBuilder() {
        return AssetMessageBuilder.newBuilder();
    }

    public AssetMessageBuilder newBuilderForThis() {
        return newBuilder();
    }

    public static AssetMessageBuilder newBuilder(AssetMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public AssetMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    protected AssetMessageBuilder newBuilderForType(ec parent) {
        return new AssetMessageBuilder(parent);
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
