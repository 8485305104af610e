package bumble.android.ui.welcome;

/**
 * Persisted by ordinal in WelcomeActivity, so append new constants rather than reordering them.
 */
public enum PageSet {
    /**
     * There are 3 pages:
     *  - intro
     *  - enable/check bluetooth
     *  - full name
     */
    WELCOME_WITH_BLUETOOTH,
    
    /**
     * There are 2 pages:
     *  - intro
     *  - full name
     */
    WELCOME_WITHOUT_BLUETOOTH
    
}
