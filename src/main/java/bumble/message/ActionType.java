package bumble.message;

import com.google.c.es;
import com.google.c.et;

public enum ActionType
            implements es {
        ACTION_NEW_PICTURE(0, 0)        ;

        @Override
        public final int a() { return value; }

        private static et
                internalValueMap = new ActionTypeVerifier();

                  /**
                   * 0 is the only known number. Any other returns null, which Action's parser
                   * treats as unknown and skips.
                   */
                  public static ActionType forNumber(int value) {
                    switch (value) {
                    case 0: return ACTION_NEW_PICTURE;
                    default: return null;
                    }
                  }

        private final int value;
                /**
                 * Only value is kept, and a() returns it for the wire.
                 */
                ActionType(int index, int value) {
            this.value = value;
        }

    }
