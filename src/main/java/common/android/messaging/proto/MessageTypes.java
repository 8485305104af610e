/*
 * Declares a final class with no members, so it carries no behavior.
 */
package common.android.messaging.proto;

public final class MessageTypes {
}
