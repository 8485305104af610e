/*
 * Accepts devices whose stored share setting is true. A device with no setting defaults to false
 * and is rejected. shareAssetWithNearby sends new assets to the devices this keeps.
 */
package bumble.android;

import bumble.android.data.Radar;

import com.google.common.base.Predicate;

class SharedWithFilter implements Predicate {
  final BumbleService service;

  SharedWithFilter(BumbleService service) {
    this.service = service;
  }

  @Override
  public boolean apply(Object x) {
    return isShared((Radar.RemoteDevice) x);
  }

  public boolean isShared(Radar.RemoteDevice person) {
    return service.prefs.getShareSetting(person.deviceId, false);
  }
}
