package common.codec;

/**
 * Completion callback that carries no result.
 */
public interface Callback {
    /**
     * Takes no arguments; ResultCallback is the variant that delivers a value.
     */
    void onComplete();
}
