/*
 * Holds a picture record with two optional fields: a nested Profile as field 1 and a UTF-8 path
 * string as field 2. Reading goes through ImageParser into the stream constructor, which fills
 * fields tag by tag and sets a presence bit for each. Building goes through ImageBuilder, which
 * calls the builder constructor and then writes the fields and bits directly onto the new message.
 * writeTo and getSerializedSize handle only fields whose bit is set, and both use one cached size.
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
 * A stored picture: its metadata and the path of its JPEG. In bitField0, bit 0x01 marks metadata
 * and bit 0x02 marks path as present.
 */
public final class Image extends GeneratedMessageLite {
    Image(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * These defaults serve the shared default instance and are also the starting state before
     * parsing, so the getters return non-null values even when a field is absent.
     */
    private Image() {
        metadata = Profile.getDefaultInstance();
        path = "";
    }

    Image(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which case 0 catches. Each tag is the field
                // number times 8 plus the wire type, so 10 is field 1 and 18 is field 2, both
                // length-delimited.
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
                        path = input.readBytes().toStringUtf8();
                        break;
                    default:
                        // Tags not listed here are skipped. A false result stops reading.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the part read so far, so callers can inspect the partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static Parser<Image> PARSER = new ImageParser();
    private static final Image defaultInstance = new Image();
    int bitField0;
    Profile metadata;
    String path;
    /**
     * -1 means the size is not yet computed. Once set, the value is reused, so the fields must not
     * change after a size has been requested.
     */
    private int memoizedSerializedSize = -1;

    public static Image getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasMetadata() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    public Profile getMetadata() {
        return metadata;
    }

    public boolean hasPath() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the cached size before writing. The writes below use the same bit tests as the
        // size terms.
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) output.writeMessage(1, metadata);
        if ((bitField0 & 0x00000002) == 0x00000002) output.writeBytes(2, ByteString.copyFromUtf8(path));
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) size += CodedOutputStream.computeMessageSize(1, metadata);
        // Example: with only path "a.jpg" set, the size is 1 tag byte + 1 length byte + 5 bytes =
        // 7.
        if ((bitField0 & 0x00000002) == 0x00000002) size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(path));
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<Image> getParserForType() {
        return PARSER;
    }

    public static ImageBuilder newBuilder() { return ImageBuilder.create(); }
    public ImageBuilder toBuilder() { return newBuilder().mergeFrom(this); }

 public Image getDefaultInstanceForType() {
  return defaultInstance;
 }

 public ImageBuilder newBuilderForType() {
  return newBuilder();
 }
}
