/*
 * Builds an Action from a type and a payload on the lite protobuf runtime, with presence bits 0x1
 * for the type and 0x2 for the payload. The payload comes from a PayloadBuilder, which is built
 * when setPayload is called, so later changes to that PayloadBuilder are not seen. build copies
 * the type, payload and bits into a new Action.
 */
package bumble.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class ActionBuilder extends GeneratedMessageLite.Builder<Action, ActionBuilder> {
    private int bitField0;
    /**
     * Until setType runs, type holds ACTION_NEW_PICTURE while bit 0x1 stays clear, so the message
     * reports no type.
     */
    private ActionType type = ActionType.ACTION_NEW_PICTURE;
    private Payload payload = Payload.getDefaultInstance();

    private ActionBuilder() {
    }

    static ActionBuilder create() {
        return new ActionBuilder();
    }

    public ActionBuilder setType(ActionType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        type = value;
        return this;
    }

    /**
     * A null builder throws NullPointerException at the build call, and the bit is set only after
     * the build succeeds.
     */
    public ActionBuilder setPayload(PayloadBuilder builderForValue) {
        payload = builderForValue.build();
        bitField0 |= 0x00000002;
        return this;
    }

    public ActionBuilder mergeFrom(Action other) {
        if (other == Action.getDefaultInstance()) return this;
        if (other.hasType()) {
            setType(other.getType());
        }
        // Payload is copied directly rather than rebuilt, so the merged Action shares the other's
        // Payload instance.
        if (other.hasPayload()) {
            payload = other.getPayload();
            bitField0 |= 0x00000002;
        }
        return this;
    }

    @Override
    public ActionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(Action.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Action build() {
        Action result = new Action(this);
        result.type = type;
        result.payload = payload;
        result.bitField0 = bitField0;
        return result;
    }

    public Action getDefaultInstanceForType() {
        return Action.getDefaultInstance();
    }

    public Action buildPartial() {
        return build();
    }

    /**
     * Always reports ready, so build never fails for missing fields.
     */
    public final boolean isInitialized() {
        return true;
    }
}
