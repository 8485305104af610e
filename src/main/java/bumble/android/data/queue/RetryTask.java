/*
 * A Runnable scheduled on SubmitQueue's executor that makes one send attempt for its request
 * through process.
 */
package bumble.android.data.queue;

import bumble.message.SubmitRequestBuilder;

class RetryTask implements Runnable {
  private final SubmitRequestBuilder request;
  final SubmitQueue owner;

  RetryTask(SubmitQueue owner, SubmitRequestBuilder request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void run() {
    owner.process(request);
  }
}
