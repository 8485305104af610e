/*
 * Immutable protocol buffer message with two optional fields: an ActionType at field 1 and a
 * nested Payload at field 2, each marked present by a bit in bitField0. Parsing goes through
 * PARSER and byte input through the CodedInputStream constructor, which fills fields tag by tag.
 * Building goes through ActionBuilder. getSerializedSize computes and caches the encoded length,
 * and writeTo emits only the present fields in field-number order. The default instance holds
 * ACTION_NEW_PICTURE and the default Payload with no bits set.
 */
package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Action extends GeneratedMessageLite
    implements ActionOrBuilder {
    /**
     * Builder path; both memo fields restart at -1, meaning not yet computed.
     */
    Action(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    /**
     * Fills default values before the stream constructor reads any tag, and for the default
     * instance.
     */
    private Action() {
        type = ActionType.ACTION_NEW_PICTURE;
        payload = Payload.getDefaultInstance();
    }

    /**
     * No field is required, so the check always ends true; the byte memo is -1 until first asked
     * and 1 afterwards.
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
        // Computes and caches this message's size before any bytes are written.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // The enum is written by the number getNumber() returns, not by its ordinal.
            output.writeEnum(1, type.getNumber());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, payload);
        }
    }

    /**
     * Holds -1 until computed; afterwards it is reused, so fields must not change after the first
     * size request.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // For example, with only type ACTION_NEW_PICTURE present: one tag byte plus a one-byte
        // varint 0 gives 2.
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                .computeEnumSize(1, type.getNumber());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // The message size counts the tag, a length prefix and the payload's own bytes.
            size += CodedOutputStream
                .computeMessageSize(2, payload);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses a complete byte array; failures surface as InvalidProtocolBufferException.
     */
    public static Action parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ActionBuilder newBuilder() { return ActionBuilder.create(); }
    /**
     * Copies the prototype's fields into a fresh builder; toBuilder uses this for the current
     * message.
     */
    public static ActionBuilder newBuilder(Action prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public ActionBuilder toBuilder() { return newBuilder(this); }

    public boolean hasType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public ActionType getType() {
            return type;
    }

    public boolean hasPayload() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public Payload getPayload() {
            return payload;
    }

    public static Parser<Action> PARSER =
            new ActionParser();
    /**
     * Presence bits: 0x1 for type, 0x2 for payload. The stream constructor sets them as fields are
     * read.
     */
    int bitField0;
    ActionType type;
        

    Payload payload;

    private byte memoizedIsInitialized = -1;

    Action(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Calling this() first means fields absent from the input keep their defaults.
        this();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of the input
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        {
                            done = true;
                            break;
                        }
                    default:
                        {
                            // Any other tag is handed to parseUnknownField, and a false return
                            // ends parsing like tag 0.
                            if (!parseUnknownField(
                                    input,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                    // Tag 8 is field 1 with varint wire type, 1*8+0.
                    case 8:
                        {
                            int rawValue = input.readEnum();
                            // forNumber knows only 0, so a raw value of 3, for example, leaves
                            // type and its bit unchanged.
                            ActionType value = ActionType.forNumber(rawValue);
                            // Unknown enum values are ignored
                            if (value == null) {
                            } else {
                                bitField0 |= 0x00000001;
                                type = value;
                            }
                            break;
                        }
                    // Tag 18 is field 2, length-delimited, 2*8+2.
                    case 18:
                        {
                            PayloadBuilder subBuilder = null;
                            // If a payload was already read, the new one is merged into it instead
                            // of replacing it, so two payload fields in one input yield one
                            // combined Payload.
                            if (((bitField0 & 0x00000002) == 0x00000002)) {
                                subBuilder = payload.toBuilder();
                            }
                            payload = input.readMessage(Payload.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(payload);
                                payload = subBuilder.build();
                            }
                            bitField0 |= 0x00000002;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both the success and the failure path.
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<Action> getParserForType() {
            return PARSER;
    }

    /**
     * Built once at class load through the private constructor, with no presence bits set.
     */
    private static final Action defaultInstance;
    static {
        defaultInstance = new Action();
        // initFields reassigns the same defaults the private constructor already set.
        defaultInstance.initFields();
    }

    private void  initFields() {
            type = ActionType.ACTION_NEW_PICTURE;
            payload = Payload.getDefaultInstance();
    }
    public static Action getDefaultInstance() {
        return defaultInstance;
    }

 public Action getDefaultInstanceForType() {
  return defaultInstance;
 }

 public ActionBuilder newBuilderForType() {
  return newBuilder();
 }
}
