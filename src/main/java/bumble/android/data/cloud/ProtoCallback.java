/*
 * Parses a protobuf reply into the type of the given prototype and passes the resulting message to
 * the callback.
 */
package bumble.android.data.cloud;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import org.apache.http.Header;

import common.android.AppLog;
import common.codec.ResultCallback;

class ProtoCallback extends AsyncHttpResponseHandler {
  private final ResultCallback callback;
  private final Message prototype;
  final CloudClient client;

  ProtoCallback(CloudClient client, ResultCallback callback, Message prototype) {
    this.client = client;
    this.callback = callback;
    this.prototype = prototype;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    if (callback != null) {
      try {
        // The body is merged into the prototype's builder. A body that does not parse, or a failed
        // request, yields the prototype itself, so callers get an empty message instead of null.
        // For example, AssetListHandler then receives an empty ValueList, whose item count of zero
        // means nothing to download.
        Message result =
            prototype.toBuilder().mergeFrom(responseBody).build();
        callback.onResult(result);
      } catch (InvalidProtocolBufferException e) {
        callback.onResult(prototype);
      }
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
      Throwable error) {
    if (error != null) {
      AppLog.logThrowable(error);
    }
    if (callback != null) {
      callback.onResult(prototype);
    }
  }
}
