/*
 * Guava predicate that accepts devices whose name is non-null and not blank after trimming, so a
 * name of only spaces is rejected.
 */
package bumble.android;

import bumble.android.data.Radar;

import com.google.common.base.Predicate;

class HasNameFilter implements Predicate {
  @Override
  public boolean apply(Object x) {
    return hasName((Radar.RemoteDevice) x);
  }

  public boolean hasName(Radar.RemoteDevice device) {
    return device.name != null && !device.name.trim().isEmpty();
  }
}
