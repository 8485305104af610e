package bumble.android;

import bumble.android.data.Radar.RemoteDevice;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

/**
 * Predicate over RemoteDevice. Despite its name, the address field is matched against deviceId,
 * not against a Bluetooth address.
 */
class AddressFilter implements Predicate {
    final BumbleService service;

    private final String address;

    AddressFilter(BumbleService service, String address) {
        this.service = service;
        this.address = address;
    }

    @Override
    public boolean apply(Object input) {
        return matches((RemoteDevice) input);
    }

    public boolean matches(RemoteDevice input) {
        return Objects.equal(input.deviceId, address);
    }
}
