/*
 * Maps any int angle in degrees into the range 0 to 359.
 */
package common.io2;

public class Angles {
  public static int normalizeDegrees(int degrees) {
    if (degrees < 0) {
      // For a negative angle, the remainder is taken on its magnitude and subtracted from 360; the
      // outer % 360 turns a result of 360 back into 0. For example, -90 gives 360 - 90 = 270, and
      // -720 gives (360 - 0) % 360 = 0.
      return (360 - ((-degrees) % 360)) % 360;
    }
    return degrees % 360;
  }
}
