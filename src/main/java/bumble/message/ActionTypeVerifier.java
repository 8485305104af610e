package bumble.message;

import com.google.protobuf.Internal;

/**
 * Maps a wire number to its ActionType; ActionType keeps one instance as internalValueMap.
 */
class ActionTypeVerifier implements Internal.EnumLiteMap<ActionType> {
    public ActionType findValueByNumber(int number) {
        return ActionType.forNumber(number);
    }
}
