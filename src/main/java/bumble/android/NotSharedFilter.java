/*
 * Accepts devices with no stored share setting at all, whether true or false. BumbleService uses
 * it to pick nearby devices that still need to be asked.
 */
package bumble.android;

import bumble.android.data.Radar;

import com.google.common.base.Predicate;

class NotSharedFilter implements Predicate {
  final BumbleService service;

  NotSharedFilter(BumbleService service) {
    this.service = service;
  }

  @Override
  public boolean apply(Object x) {
    return isNotShared((Radar.RemoteDevice) x);
  }

  public boolean isNotShared(Radar.RemoteDevice person) {
    return !service.prefs.hasShareSetting(person.deviceId);
  }
}
