/*
 * Immutable protobuf message carrying an optional nested Asset as field 1 and an optional bytes
 * field named jpeg as field 2. Each field is tracked by a bit in bitField0: value 1 for asset and
 * 2 for jpeg. The parsing constructor fills both from the wire and merges a repeated asset into
 * the one read earlier. The builder constructor and the shared default instance are the other two
 * ways to obtain a message. The serialized size is computed once and cached, and writeTo emits the
 * asset, then jpeg, then the preserved unknown fields.
 */
package bumble.assets.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class UploadAssetRequest extends GeneratedMessage implements UploadAssetRequestOrBuilder {
    /**
     * Takes its state and unknown fields from a builder; both memo fields start at -1, meaning
     * "not computed".
     */
    UploadAssetRequest(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Private, and used only for the default instance; asset and jpeg stay null until the static
     * block calls initFields.
     */
    private UploadAssetRequest(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static UploadAssetRequest getDefaultInstance() {
        return defaultInstance;
    }

    public UploadAssetRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Loops on readTag until tag 0 ends the input or parseUnknownField rejects a tag. Unknown
     * fields go to unknownFieldsBuilder, and the finally block builds them into unknownFields even
     * when an exception escapes. That way the unfinished message attached to the exception still
     * carries them.
     */
    UploadAssetRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            try {
                while(!done) {
                    int tag = input.readTag();
                    AssetBuilder assetBuilder;
                    switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // A repeated occurrence is merged into the asset read so far.
                        assetBuilder = null;
                        if ((this.bitField0 & 1) == 1) {
                            assetBuilder = this.asset.toBuilder();
                        }

                        // readMessage parses the length-prefixed sub-message with Asset.PARSER.
                        // When an earlier asset exists, mergeFrom lays the new one over the
                        // builder that holds it, and build produces the combined value.
                        this.asset = input.readMessage(Asset.PARSER, extensionRegistry);
                        if (assetBuilder != null) {
                            assetBuilder.mergeFrom(this.asset);
                            this.asset = assetBuilder.build();
                        }

                        // The bit is set after the read, so the check above sees whether an asset
                        // came before this one.
                        this.bitField0 |= 1;
                        break;
                    // Tag 18 is field 2 (2 << 3 | 2), length-prefixed. A repeated occurrence
                    // replaces the earlier bytes rather than merging with them.
                    case 18:
                        this.bitField0 |= 2;
                        this.jpeg = input.readBytes();
                        break;
                    default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrown unchecked with this partly parsed message attached; an IOException is
                // wrapped as an InvalidProtocolBufferException first.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw sneakyThrow((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
        } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Uses the table at message index 12 in BumbleProtos, bound to this class and
        // UploadAssetRequestBuilder on first use.
        return BumbleProtos.uploadAssetRequestFieldAccessorTable.ensureFieldAccessorsInitialized(UploadAssetRequest.class, UploadAssetRequestBuilder.class);
    }

    @Override
    public Parser<UploadAssetRequest> getParserForType() {
        return PARSER;
    }

    public UploadAssetRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public boolean hasAsset() {
        return (this.bitField0 & 1) == 1;
    }

    /**
     * For a parsed message without field 1, this is Asset's default instance rather than null;
     * hasAsset tells "unset" apart from "default".
     */
    public Asset getAsset() {
        return this.asset;
    }

    public boolean hasJpeg() {
        return (this.bitField0 & 2) == 2;
    }

    /**
     * For a parsed message without field 2, this is ByteString.EMPTY, so hasJpeg is needed to tell
     * "missing" apart from "empty".
     */
    public ByteString getJpeg() {
        return this.jpeg;
    }

    private void initFields() {
        this.asset = Asset.getDefaultInstance();
        this.jpeg = ByteString.EMPTY;
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the memo goes from -1 to 1 on the first call and the
        // method always returns true.
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of caching this message's size and the nested asset's size,
        // which writeMessage uses for the length prefix.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.asset);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.jpeg);
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Example: a jpeg of 300 bytes costs 1 tag byte + 2 length bytes (300 needs two varint
        // bytes) + 300 = 303. The asset's share, if set, is added on top, and so are the unknown
        // fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.asset);
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.jpeg);
            }

            size = size + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static Parser<UploadAssetRequest> PARSER = new UploadAssetRequestParser();
    /**
     * Assigned before the static block runs initFields on it, so it briefly holds null fields.
     */
    private static final UploadAssetRequest defaultInstance = new UploadAssetRequest(true);
    /**
     * Bit value 1 marks asset as present and 2 marks jpeg.
     */
    int bitField0;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Asset asset;
    ByteString jpeg;

    public static UploadAssetRequestBuilder newBuilder() {
        return UploadAssetRequestBuilder.newBuilder();
    }

    public static UploadAssetRequestBuilder newBuilder(UploadAssetRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a fresh builder with this message merged in; edits made through it do not alter this
     * instance.
     */
    public UploadAssetRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected UploadAssetRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilder();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs after defaultInstance is assigned, giving it the default Asset and ByteString.EMPTY
        // instead of nulls.
        defaultInstance.initFields();
    }
}
