/*
 * Reports the status code of the photo post, the second upload step, to the callback on both
 * success and failure. FlushCallback and SubmitCallback therefore receive an Integer whichever way
 * the request ends. A null callback is skipped.
 */
package bumble.android.data.cloud;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import common.android.AppLog;
import common.codec.ResultCallback;

class PhotoUploadCallback extends AsyncHttpResponseHandler {
  private final ResultCallback callback;
  final AssetUploadCallback parent;

  PhotoUploadCallback(AssetUploadCallback parent, ResultCallback callback) {
    this.parent = parent;
    this.callback = callback;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    if (callback != null) {
      callback.onResult(statusCode);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
      Throwable error) {
    if (error != null) {
      AppLog.logThrowable(error);
    }
    if (callback != null) {
      callback.onResult(statusCode);
    }
  }
}
