package bumble.android.data.cloud;

import org.apache.http.HttpStatus;

import common.android.AppLog;
import common.codec.ResultCallback;

/**
 * Settles one upload started by flushQueue, identified by the name of its queue file.
 */
class FlushCallback implements ResultCallback {
  final AssetSyncManager manager;
  private final String fileName;

  FlushCallback(AssetSyncManager manager, String fileName) {
    this.manager = manager;
    this.fileName = fileName;
  }

  @Override
  public void onResult(Object object) {
    int statusCode = (Integer) object;
    handleStatus(statusCode);
  }

  public void handleStatus(Integer statusCode) {
    // A 409 means the server already holds the asset, so the file is deleted just as on 200. Any
    // other status keeps the file for the next flush.
    if (statusCode == HttpStatus.SC_CONFLICT) {
      AppLog.logInfo("Duplicate asset submission. Skip request");
      manager.assetQueue.delete(fileName);
    } else if (statusCode != HttpStatus.SC_OK) {
      AppLog.logError("Error submitting asset: %d. Retrying later...",
          statusCode);
    } else {
      manager.assetQueue.delete(fileName);
    }
  }
}
