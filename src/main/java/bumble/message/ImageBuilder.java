/*
 * Collects metadata and path for a new Image and records which were set in its own bitField0, so
 * build can copy both values and bits onto the message. Setters reject null before changing any
 * state, and both mergeFrom variants end in the same field-by-field copy.
 */
package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class ImageBuilder extends GeneratedMessageLite.Builder<Image, ImageBuilder> {
    private int bitField0;
    private Profile metadata = Profile.getDefaultInstance();
    private String path = "";

    private ImageBuilder() {
    }

    static ImageBuilder create() {
        return new ImageBuilder();
    }

    public Profile getMetadata() {
        return metadata;
    }

    public ImageBuilder setMetadata(Profile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        metadata = value;
        bitField0 |= 0x00000001;
        return this;
    }

    public ImageBuilder setMetadata(ProfileBuilder builderForValue) {
        return setMetadata(builderForValue.build());
    }

    public ImageBuilder setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        path = value;
        return this;
    }

    public ImageBuilder mergeFrom(Image other) {
        // The shared default instance has no fields set, so it is skipped by identity. A present
        // metadata replaces the held one whole instead of merging its fields.
        if (other == Image.getDefaultInstance()) return this;
        if (other.hasMetadata()) setMetadata(other.getMetadata());
        if (other.hasPath()) setPath(other.getPath());
        return this;
    }

    @Override
    public ImageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Parses a complete Image from the stream first, so fields absent from the bytes leave the
        // builder's values and bits as they were.
        return mergeFrom(Image.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Image build() {
        Image result = new Image(this);
        result.metadata = metadata;
        result.path = path;
        result.bitField0 = bitField0;
        return result;
    }

    public Image getDefaultInstanceForType() {
        return Image.getDefaultInstance();
    }

    public Image buildPartial() {
        return build();
    }

    public final boolean isInitialized() {
        return true;
    }
}
