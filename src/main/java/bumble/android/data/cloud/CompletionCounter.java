/*
 * Calls onZero once the countdown reaches zero, immediately if built with zero; countDown is
 * synchronized, and each further call after zero fires onZero again.
 */
package bumble.android.data.cloud;

import common.codec.Callback;

public class CompletionCounter {
	private int remaining;
	private final Callback onZero;

	public CompletionCounter(int count, Callback onZero) {
		this.remaining = count;
		this.onZero = onZero;

		if (remaining == 0 && onZero != null) {
			onZero.onComplete();
		}
	}

	public synchronized void countDown() {
		remaining--;

		if (remaining <= 0 && onZero != null) {
			onZero.onComplete();
		}
	}
}
