/*
 * Carries a nested Profile as field 1 and raw bytes as field 2, both optional. PayloadParser feeds
 * the stream constructor, which sets a presence bit for each field it reads. PayloadBuilder fills
 * the fields and bits after the builder constructor has run. writeTo and getSerializedSize write
 * or count only fields whose bit is set and use one cached size. The bytes stay a ByteString with
 * no UTF-8 conversion, unlike Image's path.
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
 * A picture sent to or received from another phone: its metadata and its JPEG bytes. In
 * bitField0, bit 0x01 marks metadata and bit 0x02 marks data as present.
 */
public final class Payload extends GeneratedMessageLite {
    Payload(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * These defaults give the shared default instance, and any field not parsed, non-null values:
     * the default Profile and an empty ByteString.
     */
    private Payload() {
        metadata = Profile.getDefaultInstance();
        data = ByteString.EMPTY;
    }

    Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                // End of input reads as tag 0. Tag 10 is field 1 and tag 18 is field 2, each with
                // wire type 2, so both are length-prefixed.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0 |= 0x00000001;
                        metadata = input.readMessage(Profile.PARSER, extensionRegistry);
                        break;
                    case 18:
                        bitField0 |= 0x00000002;
                        // A repeated tag 18 replaces the earlier data instead of appending to it.
                        // A repeated tag 10 likewise replaces metadata.
                        data = input.readBytes();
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
            // Plain I/O errors are rewrapped so callers see one exception type, which still
            // carries the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static Parser<Payload> PARSER = new PayloadParser();
    private static final Payload defaultInstance = new Payload();
    int bitField0;
    Profile metadata;
    ByteString data;
    /**
     * -1 marks the size as not computed. The cached value is never recomputed, so the fields must
     * stay fixed after the first size call.
     */
    private int memoizedSerializedSize = -1;

    public static Payload getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasMetadata() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    public Profile getMetadata() {
        return metadata;
    }

    public boolean hasData() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    public ByteString getData() {
        return data;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) output.writeMessage(1, metadata);
        if ((bitField0 & 0x00000002) == 0x00000002) output.writeBytes(2, data);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) size += CodedOutputStream.computeMessageSize(1, metadata);
        // Example: 300 bytes of data cost 1 tag byte, 2 varint length bytes and the 300 bytes, 303
        // in all.
        if ((bitField0 & 0x00000002) == 0x00000002) size += CodedOutputStream.computeBytesSize(2, data);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<Payload> getParserForType() {
        return PARSER;
    }

    public static PayloadBuilder newBuilder() { return PayloadBuilder.create(); }
    public PayloadBuilder toBuilder() { return newBuilder().mergeFrom(this); }

 public Payload getDefaultInstanceForType() {
  return defaultInstance;
 }

 public PayloadBuilder newBuilderForType() {
  return newBuilder();
 }
}
