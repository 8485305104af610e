/*
 * Enum of action kinds for Action, with one constant, ACTION_NEW_PICTURE, whose wire number is 0.
 */
package bumble.message;

import com.google.protobuf.Internal;

public enum ActionType
            implements Internal.EnumLite {
        ACTION_NEW_PICTURE(0, 0)        ;

        @Override
        public final int getNumber() { return value; }

        /**
         * ActionTypeVerifier wraps forNumber behind the protobuf EnumLiteMap interface.
         */
        private static Internal.EnumLiteMap
                internalValueMap = new ActionTypeVerifier();

                  /**
                   * Maps a wire number back to a constant; any number but 0 gives null, which
                   * Action's parser skips.
                   */
                  public static ActionType forNumber(int value) {
                    switch (value) {
                    case 0: return ACTION_NEW_PICTURE;
                    default: return null;
                    }
                  }

        private final int value;
                /**
                 * Only value is kept, and getNumber() returns it for the wire.
                 */
                ActionType(int index, int value) {
            this.value = value;
        }

    }
