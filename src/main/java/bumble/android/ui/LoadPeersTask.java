/*
 * Builds the full peer collection off the UI thread and hands it to PeersView on the UI thread,
 * where rebuild regroups it into rows. Peers come from saved peers, the local user, the given
 * devices and any device known only through its stored images.
 */
package bumble.android.ui;

import android.os.AsyncTask;

import bumble.android.data.Radar.RemoteDevice;
import bumble.android.data.StoredImage;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class LoadPeersTask extends AsyncTask {
  final PeersView owner;
  private final List devices;

  LoadPeersTask(PeersView owner, List devices) {
    this.owner = owner;
    this.devices = devices;
  }

  protected Collection buildPeers(Void params[]) {
    Map assets = com.google.common.collect.ImmutableMap.of();
    // With no service connection the asset map stays empty, so device peers get no image.
    if (owner.serviceConnection != null) {
      assets = owner.serviceConnection.getKnownAssets();
    }
    Iterable images = owner.imageStore.listImages();

    Map result = com.google.common.collect.Maps.newHashMap();
    result.putAll(owner.savedPeers);
    result.put(owner.ownId, owner.createLocalPeer(images));
    // Later puts replace earlier ones with the same id, so a live device overrides a saved peer.
    Iterator iter = devices.iterator();
    while (iter.hasNext()) {
      RemoteDevice device = (RemoteDevice) iter.next();
      result.put(device.deviceId, new Peer(
          device.deviceId,
          device.name,
          (StoredImage) assets.get(device.deviceId),
          owner.statusOf(device),
          owner.prefs.getShareSetting(device.deviceId, null))
          );
    }
    iter = assets.values().iterator();
    while (iter.hasNext()) {
      StoredImage image = (StoredImage) iter.next();
      String id = image.getMetadata().getDeviceId();
      // Devices known only by an image become AWAY peers; ids already present keep their entry.
      if (!result.containsKey(id)) {
        result.put(id, new Peer(
            id,
            image.getMetadata().getPhotographerName(),
            image,
            PeerStatus.AWAY,
            owner.prefs.getShareSetting(id, null)));
      }
    }
    return result.values();
  }

  protected void applyPeers(Collection peers) {
    owner.peers = peers;
    owner.rebuild();
  }

  protected Object doInBackground(Object params[]) {
    return buildPeers((Void[]) params);
  }

  protected void onPostExecute(Object result) {
    applyPeers((Collection) result);
  }
}
