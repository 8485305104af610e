/*
 * Final class with no fields or methods, so it carries no data.
 */
package bumble.message;

public final class EmptyMessage {
}
