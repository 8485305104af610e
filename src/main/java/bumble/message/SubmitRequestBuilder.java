/*
 * Builds SubmitRequest messages and holds its own copy of every field plus presence bits. Setters
 * reject null through checkNotNull before any change, store the value and then set the field's
 * bit. build copies all values and bits onto a message made by the builder constructor. mergeFrom
 * reads the source's package-private fields directly and ORs in its bits. The stream variant
 * parses a whole SubmitRequest first and then merges it.
 */
package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Field n has bit 1 << (n - 1) in bitField0, as in SubmitRequest.
 */
public final class SubmitRequestBuilder extends GeneratedMessageLite.Builder<SubmitRequest, SubmitRequestBuilder> {
    private int bitField0;
    private String id = "";
    private long createdTime;
    private long nextAttemptTime;
    private int attemptCount;
    private String physicalAddress = "";
    private String imageId = "";
    private int width;
    private int height;
    /**
     * Starts at PENDING, the same default the message uses.
     */
    private SubmitStatus status = SubmitStatus.PENDING;
    private long sentTime;
    private int sizeBytes;
    private long durationNanos;
    private String error = "";

    private SubmitRequestBuilder() {
    }

    static SubmitRequestBuilder create() {
        return new SubmitRequestBuilder();
    }

    /**
     * Throws before returning, so a setter given null leaves both its field and its bit unchanged.
     */
    private static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public String getId() { return id; }
    public SubmitRequestBuilder setId(String value) {
        id = checkNotNull(value);
        bitField0 |= 0x00000001;
        return this;
    }

    public long getCreatedTime() { return createdTime; }
    public SubmitRequestBuilder setCreatedTime(long value) {
        createdTime = value;
        bitField0 |= 0x00000002;
        return this;
    }

    public long getNextAttemptTime() { return nextAttemptTime; }
    public SubmitRequestBuilder setNextAttemptTime(long value) {
        nextAttemptTime = value;
        bitField0 |= 0x00000004;
        return this;
    }

    public int getAttemptCount() { return attemptCount; }
    public SubmitRequestBuilder setAttemptCount(int value) {
        attemptCount = value;
        bitField0 |= 0x00000008;
        return this;
    }

    public String getPhysicalAddress() { return physicalAddress; }
    public SubmitRequestBuilder setPhysicalAddress(String value) {
        physicalAddress = checkNotNull(value);
        bitField0 |= 0x00000010;
        return this;
    }

    public String getImageId() { return imageId; }
    public SubmitRequestBuilder setImageId(String value) {
        imageId = checkNotNull(value);
        bitField0 |= 0x00000020;
        return this;
    }

    public int getWidth() { return width; }
    public SubmitRequestBuilder setWidth(int value) {
        width = value;
        bitField0 |= 0x00000040;
        return this;
    }

    public int getHeight() { return height; }
    public SubmitRequestBuilder setHeight(int value) {
        height = value;
        bitField0 |= 0x00000080;
        return this;
    }

    public SubmitStatus getStatus() { return status; }
    public SubmitRequestBuilder setStatus(SubmitStatus value) {
        status = checkNotNull(value);
        bitField0 |= 0x00000100;
        return this;
    }

    /**
     * Like the other numeric setters, this sets its bit even for zero.
     */
    public SubmitRequestBuilder setSentTime(long value) {
        sentTime = value;
        bitField0 |= 0x00000200;
        return this;
    }

    public SubmitRequestBuilder setSizeBytes(int value) {
        sizeBytes = value;
        bitField0 |= 0x00000400;
        return this;
    }

    public SubmitRequestBuilder setDurationNanos(long value) {
        durationNanos = value;
        bitField0 |= 0x00000800;
        return this;
    }

    public SubmitRequestBuilder setError(String value) {
        error = checkNotNull(value);
        bitField0 |= 0x00001000;
        return this;
    }

    public SubmitRequestBuilder mergeFrom(SubmitRequest other) {
        // No default-instance shortcut is needed here: its bitField0 is 0, so every test fails and
        // the OR changes nothing.
        int from = other.bitField0;
        if ((from & 0x00000001) != 0) id = other.id;
        if ((from & 0x00000002) != 0) createdTime = other.createdTime;
        if ((from & 0x00000004) != 0) nextAttemptTime = other.nextAttemptTime;
        if ((from & 0x00000008) != 0) attemptCount = other.attemptCount;
        if ((from & 0x00000010) != 0) physicalAddress = other.physicalAddress;
        if ((from & 0x00000020) != 0) imageId = other.imageId;
        if ((from & 0x00000040) != 0) width = other.width;
        if ((from & 0x00000080) != 0) height = other.height;
        if ((from & 0x00000100) != 0) status = other.status;
        if ((from & 0x00000200) != 0) sentTime = other.sentTime;
        if ((from & 0x00000400) != 0) sizeBytes = other.sizeBytes;
        if ((from & 0x00000800) != 0) durationNanos = other.durationNanos;
        if ((from & 0x00001000) != 0) error = other.error;
        // The OR keeps bits the builder already had. Example: builder bits 0x0001 merged with
        // source bits 0x0108 (attemptCount and status) give 0x0109.
        bitField0 |= from;
        return this;
    }

    @Override
    public SubmitRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Fields absent from the bytes leave the builder's values and bits as they were.
        return mergeFrom(
                SubmitRequest.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public SubmitRequest build() {
        // The builder constructor runs before the fields are assigned. Each call yields a new
        // message, so the builder can keep being changed and built again.
        SubmitRequest result = new SubmitRequest(this);
        result.id = id;
        result.createdTime = createdTime;
        result.nextAttemptTime = nextAttemptTime;
        result.attemptCount = attemptCount;
        result.physicalAddress = physicalAddress;
        result.imageId = imageId;
        result.width = width;
        result.height = height;
        result.status = status;
        result.sentTime = sentTime;
        result.sizeBytes = sizeBytes;
        result.durationNanos = durationNanos;
        result.error = error;
        result.bitField0 = bitField0;
        return result;
    }

 public SubmitRequest getDefaultInstanceForType() {
  return SubmitRequest.getDefaultInstance();
 }

 /**
  * No field is checked, so a partial build equals a full one.
  */
 public SubmitRequest buildPartial() {
  return build();
 }

 /**
  * Reports every state as complete, since no field is checked.
  */
 public final boolean isInitialized() {
  return true;
 }
}
