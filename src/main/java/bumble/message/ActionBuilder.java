package bumble.message;

import com.google.c.du;
import com.google.c.eq;
import com.google.c.fg;
import com.google.c.l;

import java.io.IOException;

public final class ActionBuilder extends eq {
    private int bitField0;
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
        if (other.hasPayload()) {
            payload = other.getPayload();
            bitField0 |= 0x00000002;
        }
        return this;
    }

    @Override
    public ActionBuilder mergeFrom(l input, du extensionRegistry) throws IOException {
        return mergeFrom((Action) Action.PARSER.parsePartialFrom(input, extensionRegistry));
    }

    public Action build() {
        Action result = new Action(this);
        result.type = type;
        result.payload = payload;
        result.bitField0 = bitField0;
        return result;
    }

    @Override
    public fg j() {
        return build();
    }
}
