package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Bits in bitField0 as in Profile: 0x01 userId, 0x02 userName, 0x04 timestamp, 0x08 avatarUrl,
 * 0x10 verified, 0x20 score, 0x40 rank, 0x80 bio.
 */
public final class ProfileBuilder extends GeneratedMessageLite.Builder<Profile, ProfileBuilder> implements ProfileOrBuilder {
    private int bitField0;
    private String userId = "";
    private String userName = "";
    private long timestamp;
    private String avatarUrl = "";
    private boolean verified;
    private int score;
    private int rank;
    private String bio = "";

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
    public String getUserName() {
        return userName;
    }

    public ProfileBuilder setUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        userName = value;
        return this;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public ProfileBuilder setTimestamp(long value) {
        bitField0 |= 0x00000004;
        timestamp = value;
        return this;
    }

    public ProfileBuilder setAvatarUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000008;
        avatarUrl = value;
        return this;
    }

    public ProfileBuilder setVerified(boolean value) {
        bitField0 |= 0x00000010;
        verified = value;
        return this;
    }

    public ProfileBuilder setBio(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000080;
        bio = value;
        return this;
    }

    public ProfileBuilder mergeFrom(Profile other) {
        if (other == Profile.getDefaultInstance()) return this;
        if (other.hasUserId()) setUserId(other.getUserId());
        if (other.hasUserName()) setUserName(other.getUserName());
        if (other.hasTimestamp()) setTimestamp(other.getTimestamp());
        if (other.hasAvatarUrl()) setAvatarUrl(other.getAvatarUrl());
        if (other.hasVerified()) setVerified(other.getVerified());
        if (other.hasScore()) {
            bitField0 |= 0x00000020;
            score = other.getScore();
        }
        if (other.hasRank()) {
            bitField0 |= 0x00000040;
            rank = other.getRank();
        }
        if (other.hasBio()) setBio(other.getBio());
        return this;
    }

    @Override
    public ProfileBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(Profile.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Profile build() {
        Profile result = new Profile(this);
        result.userId = userId;
        result.userName = userName;
        result.timestamp = timestamp;
        result.avatarUrl = avatarUrl;
        result.verified = verified;
        result.score = score;
        result.rank = rank;
        result.bio = bio;
        result.bitField0 = bitField0;
        return result;
    }

 public Profile getDefaultInstanceForType() {
  return Profile.getDefaultInstance();
 }

 public Profile buildPartial() {
  return build();
 }
}
