/*
 * On a failed presence send, rebuilds the report from the kept builder and writes it to the
 * radar's queue for flushQueue to replay; success needs no action.
 */
package bumble.android.data.cloud;

import bumble.assets.proto.ScalarValueBuilder;

import com.google.common.collect.ImmutableList;

import common.codec.ResultCallback;

class PresenceSendCallback implements ResultCallback {
	final CloudRadar radar;
	private final ScalarValueBuilder request;

	PresenceSendCallback(CloudRadar radar, ScalarValueBuilder builder) {
		this.radar = radar;
		this.request = builder;
	}

	@Override
	public void onResult(Object result) {
		onResult((Boolean) result);
	}

	public void onResult(Boolean ok) {
		if (!ok) {
			radar.queueRequest(ImmutableList.of(request.build()));
		}
	}
}
