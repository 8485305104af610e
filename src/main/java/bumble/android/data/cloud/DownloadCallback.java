/*
 * On success, forwards the raw body of a GET to the callback. On failure it logs the status code
 * and forwards null, which AssetDownloadCallback treats as a failed download.
 */
package bumble.android.data.cloud;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import common.android.AppLog;
import common.codec.ResultCallback;

class DownloadCallback extends AsyncHttpResponseHandler {
  private final ResultCallback callback;
  final CloudClient client;

  DownloadCallback(CloudClient client, ResultCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    callback.onResult(responseBody);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
      Throwable error) {
    AppLog.logError("Error " + statusCode, error);
    callback.onResult(null);
  }
}
