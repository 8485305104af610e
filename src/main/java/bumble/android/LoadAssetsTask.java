/*
 * Fills BumbleService.knownAssets from the image store on a background thread, keyed by metadata
 * device id.
 */
package bumble.android;

import android.os.AsyncTask;

import bumble.android.data.StoredImage;

class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
  final BumbleService service;

  LoadAssetsTask(BumbleService service) {
    this.service = service;
  }

  @Override
  protected Void doInBackground(Void... v) {
    for (StoredImage img : (Iterable<StoredImage>) service.assetStore.listImages()) {
      String assetId = img.getMetadata().getDeviceId();
      // Existing keys are kept, so entries remembered by the service while this task runs are not
      // overwritten. For duplicate keys in the listing, the first one wins.
      if (!service.knownAssets.containsKey(assetId)) {
        service.knownAssets.put(assetId, img);
      }
    }
    return null;
  }
}
