package bumble.android.data.cloud;

import common.android.AppLog;
import common.codec.ResultCallback;

/**
 * The stored file is deleted only on success, so a failed send is retried on the next flush.
 */
class FlushCallback2 implements ResultCallback {
	final CloudRadar outer;
	private final String requestId;

	FlushCallback2(CloudRadar outer, String requestId) {
		this.outer = outer;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Object result) {
		onResult((Boolean) result);
	}

	public void onResult(Boolean ok) {
		if (ok) {
			AppLog.logInfo("Flushed one request");
			outer.pendingQueue.delete2(requestId);
		}
	}
}
