package bumble.android.ui;

import android.content.ComponentName;
import android.os.IBinder;

import bumble.android.BumbleServiceConnection;

class PeersServiceConnection extends BumbleServiceConnection {
  final PeersView owner;

  PeersServiceConnection(PeersView owner) {
    this.owner = owner;
  }

  /**
   * On binding, pushes the service's current devices and discovery state into the view, then calls
   * stopDiscovery().
   */
  public void onServiceConnected(ComponentName name, 
      IBinder binder) {
    super.onServiceConnected(name, binder);
    owner.showPeers(this.getDevices(), this.isDiscovering());
    this.stopDiscovery();
  }
}
