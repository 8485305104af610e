/*
 * Reduces a reply to a Boolean for the callback, true only for status 200, and ignores the body. A
 * null callback is skipped.
 */
package bumble.android.data.cloud;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import common.android.AppLog;
import common.codec.ResultCallback;

class StatusCallback extends AsyncHttpResponseHandler {
  private final ResultCallback callback;
  final CloudClient client;

  StatusCallback(CloudClient client, ResultCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    if (callback != null) {
      callback.onResult(statusCode == HttpStatus.SC_OK);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
      Throwable error) {
    if (error != null) {
      AppLog.logThrowable(error);
    }
    if (callback != null) {
      // The failure path applies the same comparison as success, so the callback always receives a
      // Boolean.
      callback.onResult(statusCode == HttpStatus.SC_OK);
    }
  }
}
