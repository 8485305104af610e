package bumble.message;

import com.google.c.es;

public enum SubmitStatus implements es {
    PENDING(0),
    SENDING(1),
    SENT(2),
    CANCELLED(3);

    @Override
    public final int a() { return value; }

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
