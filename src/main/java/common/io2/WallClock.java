/*
 * Implements Clock with System.currentTimeMillis, which counts milliseconds since the Unix epoch.
 */
package common.io2;

public class WallClock implements Clock {
  @Override
  public long now() {
    return System.currentTimeMillis();
  }
}
