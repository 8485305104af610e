package bumble.android.data.cloud;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.google.c.eu;
import com.google.c.fe;

import org.apache.http.Header;

import common.android.AppLog;
import common.codec.ResultCallback;

class ProtoCallback extends AsyncHttpResponseHandler {
  private final ResultCallback callback;
  private final fe prototype;
  final CloudClient client;

  ProtoCallback(CloudClient client, ResultCallback callback, fe prototype) {
    this.client = client;
    this.callback = callback;
    this.prototype = prototype;
  }

  @Override
  public void onSuccess(int statusCode, Header[] h, byte[] responseBody) {
    if (callback != null) {
      try {
        fe result =
            prototype.E().mergeFrom(responseBody).k();
        callback.onResult(result);
      } catch (eu e1) {
        callback.onResult(prototype);
      }
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] h, byte[] responseBody,
      Throwable error) {
    if (error != null) {
      AppLog.logThrowable(error);
    }
    if (callback != null) {
      callback.onResult(prototype);
    }
  }
}
