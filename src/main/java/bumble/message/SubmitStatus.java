/*
 * Maps each submit state to a fixed wire number and back: getNumber returns the number given in
 * the constructor, and forNumber returns null for any number outside 0 to 3.
 */
package bumble.message;

import com.google.protobuf.Internal;

public enum SubmitStatus implements Internal.EnumLite {
    PENDING(0),
    SENDING(1),
    SENT(2),
    CANCELLED(3);

    @Override
    public final int getNumber() { return value; }

    public static SubmitStatus forNumber(int value) {
        switch (value) {
            case 0: return PENDING;
            case 1: return SENDING;
            case 2: return SENT;
            case 3: return CANCELLED;
            default: return null;
        }
    }

    private final int value;

    SubmitStatus(int value) {
        this.value = value;
    }
}
