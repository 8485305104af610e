package bumble.message;

import com.google.c.du;
import com.google.c.ep;
import com.google.c.eq;
import com.google.c.eu;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.h;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

/**
 * A field is present only when its bit in bitField0 is set: 0x01 userId, 0x02 userName, 0x04
 * timestamp, 0x08 avatarUrl, 0x10 verified, 0x20 score, 0x40 rank, 0x80 bio.
 */
public final class Profile extends ep
    implements ProfileOrBuilder {
    // Use Profile.newBuilder() to construct.
    Profile(eq builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    /**
     * Defaults for every field. The parsing constructor starts from here, so absent fields read as
     * "", 0 or false.
     */
    private Profile() {
        this.userId = "";
        this.userName = "";
        this.timestamp = 0L;
        this.avatarUrl = "";
        this.verified = false;
        this.score = 0;
        this.rank = 0;
        this.bio = "";
    }

    /**
     * No field is checked, so this always returns true, and the memo holds 1 after the first call.
     */
    @Override public boolean y() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(m output)
                            throws IOException {
        // Computes and memoizes the size before writing.
        z();
        // Only fields with their bit set are written, so an absent field and one explicitly
        // holding its default differ on the wire.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.a(1, getUserIdBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.a(2, getUserNameBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.b(3, timestamp);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.a(4, getAvatarUrlBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.a(5, verified);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.a(6, score);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.a(7, rank);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.a(8, getBioBytes());
        }
    }

    /**
     * -1 means not yet computed. After the first z() the size is never recomputed, so fields must
     * not change once serialization has started.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int z() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += m
                .c(1, getUserIdBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += m
                .c(2, getUserNameBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += m
                .e(3, timestamp);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += m
                .c(4, getAvatarUrlBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += m
                .b(5, verified);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += m
                .e(6, score);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += m
                .e(7, rank);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += m
                .c(8, getBioBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ProfileBuilder newBuilder() { return ProfileBuilder.create(); }
    @Override public fh D() { return toBuilder(); }
    /**
     * Copies the prototype's fields into a new builder via mergeFrom.
     */
    public static ProfileBuilder newBuilder(Profile prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public ProfileBuilder toBuilder() { return newBuilder(this); }

    public boolean hasUserId() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    /**
     * String fields hold either a String or an h. The converted String is cached back into the
     * field only when bs.f() is true; otherwise the conversion repeats on each call.
     */
    public String getUserId() {
            Object ref = userId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                h bs = 
                    (h) ref;
                String s = bs.e();
                if (bs.f()) {
                    userId = s;
                }
                return s;
            }
    }

    public h
        getUserIdBytes() {
            // Swaps the field to its h form, so a later getUserId converts it again.
            Object ref = userId;
            if (ref instanceof String) {
                h b = 
                    h.a((String) ref);
                userId = b;
                return b;
            } else {
                return (h) ref;
            }
        }


    public boolean hasUserName() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public String getUserName() {
            Object ref = userName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                h bs = 
                    (h) ref;
                String s = bs.e();
                if (bs.f()) {
                    userName = s;
                }
                return s;
            }
    }

    public h
        getUserNameBytes() {
            Object ref = userName;
            if (ref instanceof String) {
                h b = 
                    h.a((String) ref);
                userName = b;
                return b;
            } else {
                return (h) ref;
            }
        }


    public boolean hasTimestamp() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public long getTimestamp() {
            return timestamp;
    }

    public boolean hasAvatarUrl() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public String getAvatarUrl() {
            Object ref = avatarUrl;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                h bs = 
                    (h) ref;
                String s = bs.e();
                if (bs.f()) {
                    avatarUrl = s;
                }
                return s;
            }
    }

    public h
        getAvatarUrlBytes() {
            Object ref = avatarUrl;
            if (ref instanceof String) {
                h b = 
                    h.a((String) ref);
                avatarUrl = b;
                return b;
            } else {
                return (h) ref;
            }
        }


    public boolean hasVerified() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public boolean getVerified() {
            return verified;
    }

    public boolean hasScore() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    public int getScore() {
            return score;
    }

    public boolean hasRank() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }

    public int getRank() {
            return rank;
    }

    public boolean hasBio() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }

    public String getBio() {
            Object ref = bio;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                h bs = 
                    (h) ref;
                String s = bs.e();
                if (bs.f()) {
                    bio = s;
                }
                return s;
            }
    }

    public h
        getBioBytes() {
            Object ref = bio;
            if (ref instanceof String) {
                h b = 
                    h.a((String) ref);
                bio = b;
                return b;
            } else {
                return (h) ref;
            }
        }

    public static fk PARSER =
            new ProfileParser();
    /**
     * Presence flags, one bit per field as listed in the class comment.
     */
    int bitField0;
    /**
     * Typed as Object so that each field holds either a String or an h.
     */
    Object userId;
    Object userName;
    long timestamp;
    Object avatarUrl;
    boolean verified;
    int score;
    int rank;
    Object bio;
    private byte memoizedIsInitialized = -1;

    Profile(
            l input,
            du extensionRegistry)
            throws eu {
        // Defaults first, so fields missing from the input keep them.
        this();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of the input
                int tag = input.a();
                // Each case value packs the field number and a wire type: 10 = 1*8+2 (userId), 24
                // = 3*8+0 (timestamp), 66 = 8*8+2 (bio). The position of the default label doesn't
                // affect matching.
                switch (tag) {
                    case 0:
                        {
                            done = true;
                            break;
                        }
                    default:
                        {
                            // Any other tag goes to a(...), and a false return stops parsing just
                            // like tag 0.
                            if (!a(
                                    input,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                    case 10:
                        {
                            // A field repeated in the input overwrites its earlier value; only the
                            // has-bit accumulates.
                            bitField0 |= 0x00000001;
                            userId = input.l();
                            break;
                        }
                    case 18:
                        {
                            bitField0 |= 0x00000002;
                            userName = input.l();
                            break;
                        }
                    case 24:
                        {
                            bitField0 |= 0x00000004;
                            timestamp = input.f();
                            break;
                        }
                    case 34:
                        {
                            bitField0 |= 0x00000008;
                            avatarUrl = input.l();
                            break;
                        }
                    case 40:
                        {
                            bitField0 |= 0x00000010;
                            verified = input.j();
                            break;
                        }
                    case 48:
                        {
                            bitField0 |= 0x00000020;
                            score = input.g();
                            break;
                        }
                    case 56:
                        {
                            bitField0 |= 0x00000040;
                            rank = input.g();
                            break;
                        }
                    case 66:
                        {
                            bitField0 |= 0x00000080;
                            bio = input.l();
                            break;
                        }
                }
            }
        } catch (eu e) {
            throw e.a(this);
        } catch (IOException e) {
            // An IOException is rethrown as eu with the same message.
            throw new eu(
                    e.getMessage()).a(this);
        } finally {
            // Runs on success and on failure alike.
            G();
        }
    }


    @Override
    public fk e() {
            return PARSER;
    }

    /**
     * A single shared instance with every field at its default and no has-bits set.
     */
    private static final Profile defaultInstance;
    static {
        defaultInstance = new Profile();
        defaultInstance.initFields();
    }

    /**
     * Resets the same defaults as the no-arg constructor.
     */
    private void  initFields() {
            userId = "";
            userName = "";
            timestamp = 0L;
            avatarUrl = "";
            verified = false;
            score = 0;
            rank = 0;
            bio = "";
    }
    public static Profile getDefaultInstance() {
        return defaultInstance;
    }
}
