/*
 * Assembles a Profile from up to eight fields, records each field that is set in bitField0, and
 * hands the values and bits to the message in build. Setters check for null before changing state,
 * then set the bit. mergeFrom copies only the fields the source reports present, so merges and
 * setter calls can be layered, with later values winning. Stream input is first parsed into a
 * complete Profile and then merged the same way.
 */
package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Bits in bitField0 as in Profile: 0x01 userId, 0x02 mimeType, 0x04 timestamp, 0x08
 * photographerName, 0x10 local, 0x20 score, 0x40 rank, 0x80 deviceId.
 */
public final class ProfileBuilder extends GeneratedMessageLite.Builder<Profile, ProfileBuilder> implements ProfileOrBuilder {
    private int bitField0;
    private String userId = "";
    private String mimeType = "";
    private long timestamp;
    private String photographerName = "";
    private boolean local;
    private int score;
    private int rank;
    private String deviceId = "";

    private ProfileBuilder() {
    }

    static ProfileBuilder create() {
        return new ProfileBuilder();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    public ProfileBuilder setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        userId = value;
        return this;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    public ProfileBuilder setMimeType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        mimeType = value;
        return this;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Primitive setters need no null check. Setting zero still sets bit 0x04, which build copies
     * onto the message.
     */
    public ProfileBuilder setTimestamp(long value) {
        bitField0 |= 0x00000004;
        timestamp = value;
        return this;
    }

    public ProfileBuilder setPhotographerName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000008;
        photographerName = value;
        return this;
    }

    /**
     * Setting false still marks the field present, in the same way.
     */
    public ProfileBuilder setLocal(boolean value) {
        bitField0 |= 0x00000010;
        local = value;
        return this;
    }

    public ProfileBuilder setDeviceId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000080;
        deviceId = value;
        return this;
    }

    public ProfileBuilder mergeFrom(Profile other) {
        // The shared default instance is skipped by identity. Other messages contribute only the
        // fields they report present.
        if (other == Profile.getDefaultInstance()) return this;
        if (other.hasUserId()) setUserId(other.getUserId());
        if (other.hasMimeType()) setMimeType(other.getMimeType());
        if (other.hasTimestamp()) setTimestamp(other.getTimestamp());
        if (other.hasPhotographerName()) setPhotographerName(other.getPhotographerName());
        if (other.hasLocal()) setLocal(other.getLocal());
        // score and rank are copied by setting their bits and fields directly instead of through
        // setters.
        if (other.hasScore()) {
            bitField0 |= 0x00000020;
            score = other.getScore();
        }
        if (other.hasRank()) {
            bitField0 |= 0x00000040;
            rank = other.getRank();
        }
        if (other.hasDeviceId()) setDeviceId(other.getDeviceId());
        return this;
    }

    @Override
    public ProfileBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Example: a builder holding only userId that merges bytes carrying only timestamp 5 ends
        // with both fields, and its bits are 0x01 | 0x04 = 0x05.
        return mergeFrom(Profile.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Profile build() {
        // The builder constructor runs first, and the fields and bits are then written onto the
        // new message. Each call returns a separate Profile, so the builder can keep being
        // changed.
        Profile result = new Profile(this);
        result.userId = userId;
        result.mimeType = mimeType;
        result.timestamp = timestamp;
        result.photographerName = photographerName;
        result.local = local;
        result.score = score;
        result.rank = rank;
        result.deviceId = deviceId;
        result.bitField0 = bitField0;
        return result;
    }

 public Profile getDefaultInstanceForType() {
  return Profile.getDefaultInstance();
 }

 /**
  * No field is checked, so a partial build is the same as a full one.
  */
 public Profile buildPartial() {
  return build();
 }
}
