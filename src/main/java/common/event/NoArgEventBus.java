package common.event;

/**
 * An event bus that delivers no arguments to its listeners.
 */
public class NoArgEventBus

    extends EventBus {
    public static NoArgEventBus create() {
        return new NoArgEventBus();
    }

    private NoArgEventBus() {
        // Zero fixed args, so callbacks receive only their stored args.
        super(0);
    }

    public void fire() {
        super.dispatch();
    }
}
