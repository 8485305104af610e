/*
 * Deletes a replayed queue entry after the cloud client reports success; on failure the entry
 * stays for a later flushQueue.
 */
package bumble.android.data.cloud;

import common.android.AppLog;
import common.codec.ResultCallback;

class PresenceFlushCallback implements ResultCallback {
	final CloudRadar radar;
	private final String requestId;

	PresenceFlushCallback(CloudRadar radar, String requestId) {
		this.radar = radar;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Object result) {
		onResult((Boolean) result);
	}

	public void onResult(Boolean ok) {
		if (ok) {
			AppLog.logInfo("Flushed one request");
			radar.pendingQueue.delete(requestId);
		}
	}
}
