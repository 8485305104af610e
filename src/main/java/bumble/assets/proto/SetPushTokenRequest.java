/*
 * Immutable protobuf message with four optional bytes fields numbered 1 to 4: deviceId,
 * deviceIdBytes, prodIosApnToken and androidGcmTokenBytes. Presence is tracked in bitField0.
 * Fields 1 and 2 use bit values 1 and 2, but field 3 uses 8 and field 4 uses 4. The parser, the
 * has methods, getSerializedSize and writeTo must therefore all use the same value for each field.
 * Fields 1 and 3 are stored as Object so they can hold either a String or a ByteString. The size
 * is memoized, and writeTo emits fields in field-number order, followed by the unknown fields.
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

public final class SetPushTokenRequest extends GeneratedMessage implements SetPushTokenRequestOrBuilder {
    /**
     * Takes its state and unknown fields from a builder; both memo fields start at -1, meaning
     * "not computed".
     */
    SetPushTokenRequest(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Private, and used only for the static default instance; the fields stay null until the
     * static block runs initFields.
     */
    private SetPushTokenRequest(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SetPushTokenRequest getDefaultInstance() {
        return defaultInstance;
    }

    public SetPushTokenRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 or a tag that parseUnknownField rejects. Each known field is a
     * length-prefixed bytes value whose tag is fieldNumber << 3 | 2. When a field number appears
     * again, the later value replaces the earlier one. Unknown tags go to unknownFieldsBuilder,
     * which the finally block builds even when parsing fails.
     */
    SetPushTokenRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                    // readBytes returns a ByteString, so after parsing, deviceId holds bytes and
                    // its getter has nothing to convert.
                    case 10:
                        this.bitField0 |= 1;
                        this.deviceId = input.readBytes();
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.deviceIdBytes = input.readBytes();
                        break;
                    // Field 3 (tag 26) sets bit value 8, and hasProdIosApnToken and the writers
                    // test that same value.
                    case 26:
                        this.bitField0 |= 8;
                        this.prodIosApnToken = input.readBytes();
                        break;
                    // Field 4 (tag 4 << 3 | 2 = 34) sets bit value 4.
                    case 34:
                        this.bitField0 |= 4;
                        this.androidGcmTokenBytes = input.readBytes();
                        break;
                    default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrown unchecked with this partial message attached; an IOException is first
                // wrapped as an InvalidProtocolBufferException.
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
        // Uses the table at message index 9 in BumbleProtos, bound to this class and
        // SetPushTokenRequestBuilder on first use.
        return BumbleProtos.setPushTokenRequestFieldAccessorTable.ensureFieldAccessorsInitialized(SetPushTokenRequest.class, SetPushTokenRequestBuilder.class);
    }

    @Override
    public Parser<SetPushTokenRequest> getParserForType() {
        return PARSER;
    }

    public SetPushTokenRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public boolean hasDeviceId() {
        return (this.bitField0 & 1) == 1;
    }

    // Converts a string value to bytes once and caches the result.
    public ByteString getDeviceId() {
        Object value = this.deviceId;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.deviceId = bytes;
            return bytes;
        } else {
            // deviceId has to hold a String or a ByteString; any other type fails this cast with a
            // ClassCastException.
            return (ByteString)value;
        }
    }

    public boolean hasDeviceIdBytes() {
        return (this.bitField0 & 2) == 2;
    }

    public ByteString getDeviceIdBytes() {
        return this.deviceIdBytes;
    }

    public boolean hasAndroidGcmToken() {
        return (this.bitField0 & 4) == 4;
    }

    public ByteString getAndroidGcmToken() {
        return this.androidGcmTokenBytes;
    }

    public boolean hasProdIosApnToken() {
        return (this.bitField0 & 8) == 8;
    }

    public ByteString getProdIosApnToken() {
        // Same convert-once caching as getDeviceId, applied to field 3; when a parsed value is
        // already a ByteString it is returned as is.
        Object value = this.prodIosApnToken;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.prodIosApnToken = bytes;
            return bytes;
        } else {
            return (ByteString)value;
        }
    }

    private void initFields() {
        // Fields 1 and 3 start as Strings and are converted on the first get; fields 2 and 4 start
        // as ByteString.EMPTY and need no conversion.
        this.deviceId = "";
        this.deviceIdBytes = ByteString.EMPTY;
        this.androidGcmTokenBytes = ByteString.EMPTY;
        this.prodIosApnToken = "";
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
        // Fills the size cache before writing, so the cached size matches what is written.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            // Uses the getter rather than the raw field, so a String value is converted to bytes
            // before it is written.
            output.writeBytes(1, this.getDeviceId());
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.deviceIdBytes);
        }

        // Field 3 is tested with bit value 8, the same value the parser sets for tag 26.
        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(3, this.getProdIosApnToken());
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeBytes(4, this.androidGcmTokenBytes);
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Example: with only field 1 set to 5 bytes, the size is 1 tag byte + 1 length byte + 5 =
        // 7, plus whatever the unknown fields add.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                // Goes through the getter for the same reason writeTo does, so the String
                // conversion happens here if it has not happened yet.
                size += CodedOutputStream.computeBytesSize(1, this.getDeviceId());
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.deviceIdBytes);
            }

            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(3, this.getProdIosApnToken());
            }

            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(4, this.androidGcmTokenBytes);
            }

            size = size + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static Parser<SetPushTokenRequest> PARSER = new SetPushTokenRequestParser();
    /**
     * Assigned before the static block at the end of the class runs initFields on it.
     */
    private static final SetPushTokenRequest defaultInstance = new SetPushTokenRequest(true);
    int bitField0;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Holds a String or a ByteString; getDeviceId replaces a String with its UTF-8 bytes.
     */
    Object deviceId;
    ByteString deviceIdBytes;
    /**
     * Same String-or-ByteString storage as deviceId; getProdIosApnToken does the conversion.
     */
    Object prodIosApnToken;
    ByteString androidGcmTokenBytes;

    public static SetPushTokenRequestBuilder newBuilder() {
        return SetPushTokenRequestBuilder.newBuilder();
    }

    public static SetPushTokenRequestBuilder newBuilder(SetPushTokenRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a fresh builder with this message merged in, so edits made through it leave this
     * instance as it is.
     */
    public SetPushTokenRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected SetPushTokenRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilder();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs after defaultInstance is assigned, so the default instance holds initial values
        // instead of nulls.
        defaultInstance.initFields();
    }
}
