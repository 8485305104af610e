package bumble.android.data.cloud;

import org.apache.http.HttpStatus;

import common.android.AppLog;
import common.codec.ResultCallback;

class FlushCallback implements ResultCallback {
  final AssetSyncManager manager;
  private final String assetId;

  FlushCallback(AssetSyncManager manager, String assetId) {
    this.manager = manager;
    this.assetId = assetId;
  }

  @Override
  public void onResult(Object object) {
    int statusCode = (Integer) object;
    handleStatus(statusCode);
  }

  public void handleStatus(Integer statusCode) {
    if (statusCode == HttpStatus.SC_CONFLICT) {
      AppLog.logInfo("Duplicate asset submission. Skip request");
      manager.assetQueue.delete(assetId);
    } else if (statusCode != HttpStatus.SC_OK) {
      AppLog.logError("Error submitting asset: %d. Retrying later...",
          statusCode);
    } else {
      manager.assetQueue.delete(assetId);
    }
  }
}
