/*
 * Settles an upload started directly by submitAsset. Status 409 means the server already has the
 * asset and is only logged, and 200 needs nothing further. Any other status writes the asset and
 * its bytes to the manager's queue, so a later flush retries it.
 */
package bumble.android.data.cloud;

import bumble.assets.proto.Asset;

import org.apache.http.HttpStatus;

import common.android.AppLog;
import common.codec.ResultCallback;

class SubmitCallback implements ResultCallback {
  final AssetSyncManager manager;
  private final Asset asset;
  private final byte[] bytes;

  SubmitCallback(AssetSyncManager manager, Asset asset, byte[] bytes) {
    this.manager = manager;
    this.asset = asset;
    this.bytes = bytes;
  }

  @Override
  public void onResult(Object object) {
    int statusCode = (Integer) object;
    handleStatus(statusCode);
  }

  public void handleStatus(Integer statusCode) {
    if (statusCode == HttpStatus.SC_CONFLICT) {
      AppLog.logInfo("Duplicate asset submission. Skip request");
    } else if (statusCode != HttpStatus.SC_OK) {
      AppLog.logError("Error submitting asset: %d. Retrying later...",
          statusCode);
      // Queue the item for retry.
      manager.queueAsset(asset, bytes);
    }
  }
}
