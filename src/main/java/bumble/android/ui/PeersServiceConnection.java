package bumble.android.ui;

import android.content.ComponentName;
import android.os.IBinder;

import bumble.android.BumbleServiceConnection;

class PeersServiceConnection extends BumbleServiceConnection {
  final PeersView owner;

  PeersServiceConnection(PeersView peersview) {
    super();
    owner = peersview;
  }

  /**
   * On binding, pushes the service's current devices and running state into the view, then calls
   * stop().
   */
  public void onServiceConnected(ComponentName componentname, 
      IBinder ibinder) {
    super.onServiceConnected(componentname, ibinder);
    owner.showPeers(this.getDevices(), this.isRunning());
    this.stop();
  }
}
