package bumble.android.data.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Flushes the owner's queue on every connectivity broadcast; an AssetSyncManager also downloads
 * the asset list. Each of these checks the connection, so nothing is sent while offline.
 */
class ConnectivityReceiver extends BroadcastReceiver {

	private final AssetSyncManager assetSync;
	private final CloudRadar radar;

	ConnectivityReceiver(AssetSyncManager assetSync) {
		this.assetSync = assetSync;
		this.radar = null;
	}

	ConnectivityReceiver(CloudRadar radar) {
		this.assetSync = null;
		this.radar = radar;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (assetSync != null) {
			assetSync.downloadAssetList(null);
			assetSync.flushIfOnline();
		} else {
			radar.flushQueue();
		}
	}
}
