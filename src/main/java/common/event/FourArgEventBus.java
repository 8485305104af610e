package common.event;

/**
 * An event bus that delivers four arguments to its listeners.
 */
public class FourArgEventBus

    extends EventBus {
    public static FourArgEventBus create() {
        return new FourArgEventBus();
    }

    private FourArgEventBus() {
        // Callbacks receive their stored args followed by the four fired values, in the order
        // passed.
        super(4);
    }

    public void fire(Object arg1, Object arg2, Object arg3, Object arg4) {
        dispatch(arg1, arg2, arg3, arg4);
    }
}
