/*
 * Immutable protobuf message that holds one optional nested Asset as field 1, with bit 0 of
 * bitField0 recording whether it was set. An instance comes from one of three places: a builder,
 * the wire-parsing constructor that PARSER drives, or the shared default instance. Unknown fields
 * read from the wire are kept and written back after the asset. Reflective access goes through the
 * assetWrapper accessor table in BumbleProtos. Serialized size is computed once and cached, and
 * writeTo fills that cache before it writes anything.
 */
package bumble.assets.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class AssetMessage extends GeneratedMessage implements AssetMessageOrBuilder {
    /**
     * Takes its state from a builder, including the builder's unknown fields. Both memo fields
     * start at -1, which means "not yet computed".
     */
    AssetMessage(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * This constructor is private and is called only for the static default instance; the boolean
     * is ignored. The asset field stays null until the static block calls initFields.
     */
    private AssetMessage(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static AssetMessage getDefaultInstance() {
        return defaultInstance;
    }

    public AssetMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses a message from the stream, reading tags until tag 0 ends the input or
     * parseUnknownField rejects a tag such as an end-group. Unknown tags collect in
     * unknownFieldsBuilder. The finally block turns that builder into unknownFields even when an
     * exception escapes, so the unfinished message attached to the exception still carries them.
     */
    AssetMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            try {
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10, so the field is a
                    // length-prefixed embedded message.
                    case 10:
                        // A repeated occurrence is merged into the asset read so far.
                        AssetBuilder assetBuilder = null;
                        if ((this.bitField0 & 1) == 1) {
                            assetBuilder = this.asset.toBuilder();
                        }

                        this.asset = input.readMessage(Asset.PARSER, extensionRegistry);
                        if (assetBuilder != null) {
                            assetBuilder.mergeFrom(this.asset);
                            this.asset = assetBuilder.build();
                        }

                        this.bitField0 |= 1;
                        break;
                    default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths rethrow unchecked through sneakyThrow with this partly built
                // message attached; an IOException is first wrapped as an
                // InvalidProtocolBufferException.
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
        // Uses the table for message type index 4 in BumbleProtos. ensureFieldAccessorsInitialized
        // binds that table to this class and AssetMessageBuilder on first use.
        return BumbleProtos.assetWrapperFieldAccessorTable.ensureFieldAccessorsInitialized(AssetMessage.class, AssetMessageBuilder.class);
    }

    @Override
    public Parser<AssetMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Reads bit 0 of bitField0. For a parsed message, getAsset returns Asset's default instance
     * rather than null when the field is absent, so only this method tells "unset" apart from "set
     * to default".
     */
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
    public final boolean isInitialized() {
        // The memo byte is -1 while unknown and 1 once checked. The message has no required
        // fields, so the first call stores 1 and every call returns true.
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
        // Called only for its side effect: it caches this message's size and, through
        // computeMessageSize, the nested asset's size, which the length prefix in writeMessage
        // needs.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.asset);
        }

        // Unknown fields go out after the known field, so fields this class cannot read survive a
        // parse and write round trip.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first call; the message is immutable, so the size cannot
        // change afterwards. Example: an asset whose own size is 20 bytes costs 1 tag byte + 1
        // length byte + 20 = 22.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.asset);
            }

            size = size + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static Parser<AssetMessage> PARSER = new AssetMessageParser();
    /**
     * Static fields initialize in textual order, so PARSER exists first and this instance is
     * filled by the static block at the end of the class.
     */
    private static final AssetMessage defaultInstance = new AssetMessage(true);
    /**
     * Presence bits; value 1 marks field 1 as set.
     */
    int bitField0;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Asset asset;

    public static AssetMessageBuilder newBuilder() {
        return AssetMessageBuilder.newBuilder();
    }

    public AssetMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public static AssetMessageBuilder newBuilder(AssetMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a fresh builder with this message merged into it, so changes made through the
     * builder leave this instance as it is.
     */
    public AssetMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    protected AssetMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilder();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs after defaultInstance is assigned, so the default holds Asset's default instance
        // instead of null.
        defaultInstance.initFields();
    }
}
