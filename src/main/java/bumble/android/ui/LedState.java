/*
 * States an LED can show: steady on, steady off or blinking.
 */
package bumble.android.ui;

enum LedState {
  ON,
  OFF,
  BLINKING
}
