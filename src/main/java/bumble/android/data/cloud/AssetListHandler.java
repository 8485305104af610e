/*
 * Takes the asset list returned by the server and starts a download for each asset whose id is not
 * yet in the image store. Every download gets the same CompletionCounter, which is sized to the
 * whole list.
 */
package bumble.android.data.cloud;

import bumble.assets.proto.Asset;
import bumble.assets.proto.ValueList;

import common.android.AppLog;
import common.codec.Callback;
import common.codec.ResultCallback;

class AssetListHandler implements ResultCallback {
  final AssetSyncManager manager;
  private final Callback doneCallback;

  AssetListHandler(AssetSyncManager manager, Callback doneCallback) {
    this.manager = manager;
    this.doneCallback = doneCallback;
  }

  @Override
  public void onResult(Object object) {
    ValueList assetList = (ValueList) object;
    handleAssetList(assetList);
  }

  public void handleAssetList(ValueList assetList) {
    // The counter is sized to all items, not just the downloads, because stored assets count down
    // here at once. An empty list creates a counter of zero.
    CompletionCounter counter = new CompletionCounter(
        assetList.getItemsCount(), doneCallback);

    int downloadCount = 0;
    for (Asset asset : (java.util.List<Asset>) assetList.getItemsList()) {
      if (manager.imageStore.getImage(asset.getId()) == null) {
        downloadCount++;
        manager.cloudClient.downloadAsset(asset.getUrl(),
            new AssetDownloadCallback(this, counter, asset));
      } else {
        counter.countDown();
      }
    }
    // downloadCount is used only for this log line.
    AppLog.logInfo("Downloading %d new assets", downloadCount);
  }
}
