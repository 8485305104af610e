/*
 * Parcelable.Creator behind RemoteDevice.CREATOR; it rebuilds devices through the package-private
 * Parcel constructor and creates correctly sized arrays.
 */
package bumble.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import bumble.android.data.Radar.RemoteDevice;

class RemoteDeviceCreator implements Parcelable.Creator {

    @Override
    public RemoteDevice createFromParcel(Parcel source) {
        return new RemoteDevice(source);
    }

    @Override
    public RemoteDevice[] newArray(int size) {
        return new RemoteDevice[size];
    }
}
