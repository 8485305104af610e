/*
 * Stores one queued send as thirteen optional fields: identifiers, timing, attempt count, image
 * dimensions, status, sent size, duration and error text. SubmitRequestParser runs the stream
 * constructor, which sets a presence bit for each field it reads. SubmitRequestBuilder writes
 * fields and bits after the builder constructor. writeTo and getSerializedSize walk the fields in
 * number order behind the same has tests and use one cached size. String fields go through UTF-8
 * on both read and write.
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
 * One queued send of a stored picture to a nearby phone, as SubmitQueue keeps it on disk. Field n
 * has bit 1 << (n - 1) in bitField0.
 */
public final class SubmitRequest extends GeneratedMessageLite {
    SubmitRequest(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Strings start empty and status starts at PENDING, so an absent field still holds a non-null
     * value. Numeric fields stay zero.
     */
    private SubmitRequest() {
        id = "";
        physicalAddress = "";
        imageId = "";
        status = SubmitStatus.PENDING;
        error = "";
    }

    SubmitRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number times 8 plus the wire type. So 10 is field 1
                // length-delimited, 16 is field 2 varint, 72 is field 9 varint and 106 is field 13
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0 |= 0x00000001;
                        id = input.readBytes().toStringUtf8();
                        break;
                    case 16:
                        bitField0 |= 0x00000002;
                        // int64 fields are read as varints. A negative value on the wire takes ten
                        // bytes.
                        createdTime = input.readInt64();
                        break;
                    case 24:
                        bitField0 |= 0x00000004;
                        nextAttemptTime = input.readInt64();
                        break;
                    case 32:
                        bitField0 |= 0x00000008;
                        attemptCount = input.readInt32();
                        break;
                    case 42:
                        bitField0 |= 0x00000010;
                        physicalAddress = input.readBytes().toStringUtf8();
                        break;
                    case 50:
                        bitField0 |= 0x00000020;
                        imageId = input.readBytes().toStringUtf8();
                        break;
                    case 56:
                        bitField0 |= 0x00000040;
                        width = input.readInt32();
                        break;
                    case 64:
                        bitField0 |= 0x00000080;
                        height = input.readInt32();
                        break;
                    case 72: {
                        // Unknown enum numbers are read and dropped.
                        SubmitStatus value = SubmitStatus.forNumber(input.readEnum());
                        // For an unknown number, neither status nor bit 0x100 changes, so any
                        // status read earlier is kept.
                        if (value != null) {
                            bitField0 |= 0x00000100;
                            status = value;
                        }
                        break;
                    }
                    case 80:
                        bitField0 |= 0x00000200;
                        sentTime = input.readInt64();
                        break;
                    case 88:
                        bitField0 |= 0x00000400;
                        sizeBytes = input.readInt32();
                        break;
                    case 96:
                        bitField0 |= 0x00000800;
                        durationNanos = input.readInt64();
                        break;
                    case 106:
                        bitField0 |= 0x00001000;
                        error = input.readBytes().toStringUtf8();
                        break;
                    default:
                        // Tags not listed here are skipped. A false result ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Rewraps plain I/O failures as the protobuf exception and keeps what was read so far.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static Parser<SubmitRequest> PARSER = new SubmitRequestParser();
    private static final SubmitRequest defaultInstance = new SubmitRequest();
    int bitField0;
    String id;
    long createdTime;
    long nextAttemptTime;
    int attemptCount;
    String physicalAddress;
    String imageId;
    int width;
    int height;
    SubmitStatus status;
    long sentTime;
    int sizeBytes;
    long durationNanos;
    String error;
    /**
     * -1 means the size is not computed. Once set, the cached size is reused, so the
     * package-private fields must not be changed after the first size call.
     */
    private int memoizedSerializedSize = -1;

    public static SubmitRequest getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * True only when every bit in the mask is set. All callers here pass single-bit masks.
     */
    private boolean has(int bit) {
        return (bitField0 & bit) == bit;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the cached size before writing. Each write below uses the same bit test as its
        // size term, so the bytes written match the size reported.
        getSerializedSize();
        if (has(0x00000001)) output.writeBytes(1, ByteString.copyFromUtf8(id));
        if (has(0x00000002)) output.writeInt64(2, createdTime);
        if (has(0x00000004)) output.writeInt64(3, nextAttemptTime);
        if (has(0x00000008)) output.writeInt32(4, attemptCount);
        if (has(0x00000010)) output.writeBytes(5, ByteString.copyFromUtf8(physicalAddress));
        if (has(0x00000020)) output.writeBytes(6, ByteString.copyFromUtf8(imageId));
        if (has(0x00000040)) output.writeInt32(7, width);
        if (has(0x00000080)) output.writeInt32(8, height);
        // The enum is written by its number, matching readEnum and forNumber on the way in.
        if (has(0x00000100)) output.writeEnum(9, status.getNumber());
        if (has(0x00000200)) output.writeInt64(10, sentTime);
        if (has(0x00000400)) output.writeInt32(11, sizeBytes);
        if (has(0x00000800)) output.writeInt64(12, durationNanos);
        if (has(0x00001000)) output.writeBytes(13, ByteString.copyFromUtf8(error));
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (has(0x00000001)) size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(id));
        if (has(0x00000002)) size += CodedOutputStream.computeInt64Size(2, createdTime);
        if (has(0x00000004)) size += CodedOutputStream.computeInt64Size(3, nextAttemptTime);
        // Example: attemptCount 3 costs 1 tag byte + 1 varint byte = 2. A negative int32 is
        // sign-extended to 10 bytes, which makes 11.
        if (has(0x00000008)) size += CodedOutputStream.computeInt32Size(4, attemptCount);
        // Each string is encoded to UTF-8 here and encoded again in writeTo, so the byte length,
        // not the character count, sets the size.
        if (has(0x00000010)) size += CodedOutputStream.computeBytesSize(5, ByteString.copyFromUtf8(physicalAddress));
        if (has(0x00000020)) size += CodedOutputStream.computeBytesSize(6, ByteString.copyFromUtf8(imageId));
        if (has(0x00000040)) size += CodedOutputStream.computeInt32Size(7, width);
        if (has(0x00000080)) size += CodedOutputStream.computeInt32Size(8, height);
        if (has(0x00000100)) size += CodedOutputStream.computeEnumSize(9, status.getNumber());
        if (has(0x00000200)) size += CodedOutputStream.computeInt64Size(10, sentTime);
        if (has(0x00000400)) size += CodedOutputStream.computeInt32Size(11, sizeBytes);
        if (has(0x00000800)) size += CodedOutputStream.computeInt64Size(12, durationNanos);
        if (has(0x00001000)) size += CodedOutputStream.computeBytesSize(13, ByteString.copyFromUtf8(error));
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<SubmitRequest> getParserForType() {
        return PARSER;
    }

    public static SubmitRequestBuilder newBuilder() { return SubmitRequestBuilder.create(); }
    /**
     * Copies every present field and its bit into a fresh builder.
     */
    public SubmitRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }

 public SubmitRequest getDefaultInstanceForType() {
  return defaultInstance;
 }

 public SubmitRequestBuilder newBuilderForType() {
  return newBuilder();
 }
}
