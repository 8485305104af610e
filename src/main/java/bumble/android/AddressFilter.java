/*
 * Decides whether a RemoteDevice has a given deviceId, for use with Guava filtering. Objects.equal
 * treats two null ids as a match.
 */
package bumble.android;

import bumble.android.data.Radar.RemoteDevice;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

/**
 * Predicate over RemoteDevice: matches the device with the given deviceId.
 */
class AddressFilter implements Predicate {
    final BumbleService service;

    private final String deviceId;

    AddressFilter(BumbleService service, String deviceId) {
        this.service = service;
        this.deviceId = deviceId;
    }

    @Override
    public boolean apply(Object input) {
        // Any input that is not a RemoteDevice fails this cast with ClassCastException.
        return matches((RemoteDevice) input);
    }

    public boolean matches(RemoteDevice input) {
        return Objects.equal(input.deviceId, deviceId);
    }
}
