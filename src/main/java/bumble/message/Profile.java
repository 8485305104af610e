/*
 * Immutable protocol buffer message with eight optional fields: user id, MIME type, timestamp,
 * photographer name, a local flag, score, rank and device id. The stream constructor reads tags
 * and sets each field together with its presence bit. writeTo and getSerializedSize then emit or
 * measure only the fields whose bits are set, in field-number order. The four string fields are
 * kept as raw bytes after parsing and converted between String and ByteString on access. Unset
 * fields read as empty strings, 0 or false.
 */
package bumble.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A field is present only when its bit in bitField0 is set: 0x01 userId, 0x02 mimeType, 0x04
 * timestamp, 0x08 photographerName, 0x10 local, 0x20 score, 0x40 rank, 0x80 deviceId.
 */
public final class Profile extends GeneratedMessageLite
    implements ProfileOrBuilder {
    // Use Profile.newBuilder() to construct.
    Profile(GeneratedMessageLite.Builder builder) {
        // Builder path; both memos restart at -1.
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    /**
     * Defaults for the stream constructor and the default instance: empty strings, 0 and false,
     * with no presence bits set.
     */
    private Profile() {
        this.userId = "";
        this.mimeType = "";
        this.timestamp = 0L;
        this.photographerName = "";
        this.local = false;
        this.score = 0;
        this.rank = 0;
        this.deviceId = "";
    }

    /**
     * No field is required, so this ends true after caching 1 in the byte memo.
     */
    @Override public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                            throws IOException {
        // Besides caching the size, this pass turns each present String field into its cached
        // ByteString, so the writes below reuse those bytes.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // String fields go out as length-prefixed UTF-8 bytes.
            output.writeBytes(1, getUserIdBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getMimeTypeBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            // The timestamp is a signed 64-bit varint, so a negative value takes 10 bytes on the
            // wire.
            output.writeInt64(3, timestamp);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getPhotographerNameBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeBool(5, local);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            // writeInt32 sign-extends negative values to 10 bytes; non-negative ones take 1 to 5.
            output.writeInt32(6, score);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, rank);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getDeviceIdBytes());
        }
    }

    /**
     * -1 means not yet computed. After the first getSerializedSize() the size is never recomputed, so fields must
     * not change once serialization has started.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // For example, with only userId "ab" set: 1 tag byte, 1 length byte and 2 data bytes give
        // 4.
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                .computeBytesSize(1, getUserIdBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                .computeBytesSize(2, getMimeTypeBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            // Counts the tag plus the varint, so a timestamp of 1 adds 2.
            size += CodedOutputStream
                .computeInt64Size(3, timestamp);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                .computeBytesSize(4, getPhotographerNameBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            // A bool always takes one tag byte and one value byte, 2 in all.
            size += CodedOutputStream
                .computeBoolSize(5, local);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            // A score of 300 needs a 2-byte varint, adding 3 with its tag.
            size += CodedOutputStream
                .computeInt32Size(6, score);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                .computeInt32Size(7, rank);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                .computeBytesSize(8, getDeviceIdBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ProfileBuilder newBuilder() { return ProfileBuilder.create(); }
    /**
     * Starts a fresh builder and copies the prototype's fields into it.
     */
    public static ProfileBuilder newBuilder(Profile prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public ProfileBuilder toBuilder() { return newBuilder(this); }

    /**
     * Presence comes from the bit, not the value, so a userId parsed as empty still reports true.
     */
    public boolean hasUserId() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    /**
     * String fields hold either a String or a ByteString. The converted String is cached back into the
     * field only when bs.isValidUtf8() is true; otherwise the conversion repeats on each call.
     */
    public String getUserId() {
            Object ref = userId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId = s;
                }
                return s;
            }
    }

    /**
     * Converts a String to UTF-8 once and stores the ByteString back, so later size and write
     * calls reuse it.
     */
    public ByteString
        getUserIdBytes() {
            Object ref = userId;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                userId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    /**
     * The same bit test and conversions as userId, for field 2.
     */
    public boolean hasMimeType() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    /**
     * Overrides ProfileOrBuilder's getMimeType; getTimestamp below does the same for the other
     * declared member.
     */
    @Override
    public String getMimeType() {
            Object ref = mimeType;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mimeType = s;
                }
                return s;
            }
    }

    public ByteString
        getMimeTypeBytes() {
            // Same caching as getUserIdBytes: after one call the field holds bytes.
            Object ref = mimeType;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                mimeType = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    public boolean hasTimestamp() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    /**
     * Returns 0 when absent; use hasTimestamp to tell a real 0 apart.
     */
    @Override
    public long getTimestamp() {
            return timestamp;
    }

    public boolean hasPhotographerName() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    /**
     * Same String-or-ByteString handling as getUserId, for field 4.
     */
    public String getPhotographerName() {
            Object ref = photographerName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    photographerName = s;
                }
                return s;
            }
    }

    public ByteString
        getPhotographerNameBytes() {
            // Same caching as getUserIdBytes, for the photographer name.
            Object ref = photographerName;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                photographerName = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    public boolean hasLocal() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    /**
     * False both when unset and when sent as false; hasLocal tells them apart.
     */
    public boolean getLocal() {
            return local;
    }

    public boolean hasScore() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    /**
     * Score and rank both read 0 when unset; hasScore and hasRank separate that from a sent 0.
     */
    public int getScore() {
            return score;
    }

    public boolean hasRank() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }

    public int getRank() {
            return rank;
    }

    public boolean hasDeviceId() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }

    /**
     * Same String-or-ByteString handling as getUserId, for field 8.
     */
    public String getDeviceId() {
            Object ref = deviceId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deviceId = s;
                }
                return s;
            }
    }

    public ByteString
        getDeviceIdBytes() {
            // Same caching as getUserIdBytes, for the device id.
            Object ref = deviceId;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                deviceId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    /**
     * Parser handed out by getParserForType for parsing Profile input.
     */
    public static Parser<Profile> PARSER =
            new ProfileParser();
    int bitField0;
    /**
     * Typed as Object so that each field holds either a String or a ByteString.
     */
    Object userId;
    Object mimeType;
    /**
     * The non-string fields hold their values directly, with defaults 0L, false, 0 and 0.
     */
    long timestamp;
    Object photographerName;
    boolean local;
    int score;
    int rank;
    Object deviceId;
    private byte memoizedIsInitialized = -1;

    Profile(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Calling this() first means fields missing from the input keep their defaults.
        this();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of the input
                int tag = input.readTag();
                // Each case value packs the field number and a wire type: 10 = 1*8+2 (userId), 24
                // = 3*8+0 (timestamp), 66 = 8*8+2 (deviceId). The position of the default label doesn't
                // affect matching.
                switch (tag) {
                    case 0:
                        {
                            done = true;
                            break;
                        }
                    default:
                        {
                            // Any other tag goes to parseUnknownField, and a false return stops parsing
                            // just like tag 0.
                            if (!parseUnknownField(
                                    input,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                    case 10:
                        {
                            bitField0 |= 0x00000001;
                            // readBytes keeps the raw bytes; UTF-8 decoding waits until getUserId.
                            userId = input.readBytes();
                            break;
                        }
                    case 18:
                        {
                            bitField0 |= 0x00000002;
                            // Stored as bytes like userId; decoded by getMimeType.
                            mimeType = input.readBytes();
                            break;
                        }
                    case 24:
                        {
                            bitField0 |= 0x00000004;
                            // A repeated tag overwrites, so the last timestamp in the input wins.
                            timestamp = input.readInt64();
                            break;
                        }
                    case 34:
                        {
                            bitField0 |= 0x00000008;
                            // Stored as bytes; decoded on demand by getPhotographerName.
                            photographerName = input.readBytes();
                            break;
                        }
                    // Tag 40 is field 5 with varint wire type, 5*8+0.
                    case 40:
                        {
                            bitField0 |= 0x00000010;
                            local = input.readBool();
                            break;
                        }
                    // Tags 48 and 56 are fields 6 and 7, both varints.
                    case 48:
                        {
                            bitField0 |= 0x00000020;
                            score = input.readInt32();
                            break;
                        }
                    case 56:
                        {
                            bitField0 |= 0x00000040;
                            rank = input.readInt32();
                            break;
                        }
                    case 66:
                        {
                            bitField0 |= 0x00000080;
                            // Stored as bytes; decoded on demand by getDeviceId.
                            deviceId = input.readBytes();
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far to the exception before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // An IOException is rethrown as InvalidProtocolBufferException with the same message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both the success and the failure path.
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<Profile> getParserForType() {
            return PARSER;
    }

    private static final Profile defaultInstance;
    static {
        defaultInstance = new Profile();
        // initFields reassigns the same defaults the private constructor set, leaving bitField0 at
        // 0.
        defaultInstance.initFields();
    }

    private void  initFields() {
            userId = "";
            mimeType = "";
            timestamp = 0L;
            photographerName = "";
            local = false;
            score = 0;
            rank = 0;
            deviceId = "";
    }
    /**
     * Shared instance with every field unset.
     */
    public static Profile getDefaultInstance() {
        return defaultInstance;
    }

 public Profile getDefaultInstanceForType() {
  return defaultInstance;
 }

 public ProfileBuilder newBuilderForType() {
  return newBuilder();
 }
}
