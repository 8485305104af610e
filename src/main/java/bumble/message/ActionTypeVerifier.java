package bumble.message;

import com.google.c.et;

/**
 * Has no members; ActionType keeps one instance as internalValueMap.
 */
class ActionTypeVerifier implements et {
}
