/*
 * Listens for the service's device, discovery, name and picture broadcasts and refreshes the
 * owning PeersView. Events that can change the peer set reload it from the service, but only while
 * bound; discovery start and finish only toggle the progress spinner.
 */
package bumble.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceEventReceiver extends BroadcastReceiver {
  final PeersView owner;

  DeviceEventReceiver(PeersView owner) {
    this.owner = owner;

  }

  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    if ("bumble.android.ACTION_DEVICE_SEEN".equals(action)
        || "bumble.android.ACTION_NEW_DEVICE".equals(action)
        || "bumble.android.ACTION_DEVICE_UNREACHABLE".equals(action)) {
      if (owner.serviceConnection.isConnected()) {
        owner.showPeers(owner.serviceConnection.getDevices(), 
            owner.serviceConnection.isDiscovering());
      }

    } else if ("bumble.android.ACTION_DISCOVERY_STARTED".equals(action)) {
      // A null device list leaves the peers unchanged and only shows the spinner.
      owner.showPeers(null, true);

    } else if ("bumble.android.ACTION_DISCOVERY_FINISHED".equals(action)) {
      owner.showPeers(null, false);

    } else if ("bumble.android.ACTION_FULLNAME_CHANGED".equals(action)) {
      // A name change reloads so the local peer row picks up the new name.
      if (owner.serviceConnection.isConnected()) {
        owner.showPeers(owner.serviceConnection.getDevices(), 
            owner.serviceConnection.isDiscovering());
      }

    } else if ("bumble.android.NEW_PICTURE".equals(action)
        && owner.serviceConnection.isConnected()) {
      owner.showPeers(owner.serviceConnection.getDevices(), 
          owner.serviceConnection.isDiscovering());
    }

  }
}
