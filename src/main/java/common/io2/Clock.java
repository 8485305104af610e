package common.io2;

/**
 * Supplies the current time in milliseconds, as WallClock does from the system clock.
 */
public interface Clock {
  long now();
}
