package common.event;

/**
 * An event bus that delivers two arguments to its listeners.
 */
public class TwoArgEventBus extends EventBus {
    public static TwoArgEventBus create() {
        return new TwoArgEventBus();
    }

    private TwoArgEventBus() {
        // Callbacks receive their stored args followed by both fired values, in order.
        super(2);
    }

    public void fire(Object arg1, Object arg2) {
        dispatch(arg1, arg2);
    }
}
