/*
 * Chooses one RfcommFactory when the class is first loaded: KitKatRfcommFactory if the OS release
 * string exactly matches an entry in KITKAT_RELEASES, DefaultRfcommFactory otherwise. Every static
 * connect and listen call is routed through that single shared instance.
 */
package android.rfcomm;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.rfcomm.KitKatRfcommFactory;

import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

public class RfcommSockets {

  // Releases that use the alternative socket factory.
  private static final Set KITKAT_RELEASES = ImmutableSet.of("4.4.2", "4.4.3", "4.4.4");
  /**
   * Static initializers run in textual order, so this line must stay below KITKAT_RELEASES or
   * isKitKatRelease would see a null set.
   */
  private static final RfcommFactory socketFactory = createSocketFactory();

  private static RfcommFactory createSocketFactory() {
    return isKitKatRelease() ? new KitKatRfcommFactory() : new DefaultRfcommFactory();
  }

  private static boolean isKitKatRelease() {
    // The match is on the exact string, so a release reported as 4.4 or 4.4.1 gets the default
    // factory.
    return KITKAT_RELEASES.contains(Build.VERSION.RELEASE);
  }

  public static RfcommConnection connect(BluetoothDevice device, UUID uuid) throws IOException {
    return socketFactory.connect(device, uuid);
  }

  public static RfcommServer listen(String name, UUID uuid) throws IOException {
    return socketFactory.listen(name, uuid);
  }
}
