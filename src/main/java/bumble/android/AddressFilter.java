package bumble.android;

import bumble.android.data.Radar.RemoteDevice;

import com.google.b.a.i;
import com.google.b.a.p;

/**
 * Predicate over RemoteDevice. Despite its name, the address field is matched against deviceId,
 * not against a Bluetooth address.
 */
class AddressFilter implements p {
    final BumbleService service;

    private final String address;

    AddressFilter(BumbleService service, String address) {
        this.service = service;
        this.address = address;
    }

    @Override
    public boolean a(Object input) {
        return matches((RemoteDevice) input);
    }

    public boolean matches(RemoteDevice input) {
        return i.a(input.deviceId, address);
    }
}
