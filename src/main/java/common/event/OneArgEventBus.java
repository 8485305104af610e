package common.event;

/**
 * An event bus that delivers one argument to its listeners.
 */
public class OneArgEventBus extends EventBus {
    public static OneArgEventBus create() {
        return new OneArgEventBus();
    }

    private OneArgEventBus() {
        // Callbacks receive their stored args followed by the single fired value.
        super(1);
    }

    public void fire(Object arg) {
        dispatch(arg);
    }
}
