/*
 * Handles the first step of a two-step upload. The API reply body is the URL to post the photo to.
 * The JPEG bytes are then sent there as a multipart part named photo, with the file name set to
 * the asset id plus .jpg, and PhotoUploadCallback reports the final status. A failed or non-200
 * first step reports its status code to the callback instead.
 */
package bumble.android.data.cloud;

import bumble.assets.proto.Asset;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import common.android.AppLog;
import common.codec.ResultCallback;

class AssetUploadCallback extends AsyncHttpResponseHandler {
  private final ResultCallback callback;
  private final Asset asset;
  private final byte[] photoBytes;
  final CloudClient client;

  AssetUploadCallback(CloudClient client, ResultCallback callback,
      Asset asset, byte[] photoBytes) {
    this.client = client;
    this.callback = callback;
    this.asset = asset;
    this.photoBytes = photoBytes;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    if (error != null) {
      AppLog.logThrowable(error);
    }
    if (callback != null) {
      // The status code is reported boxed as an Integer, which FlushCallback and SubmitCallback
      // cast back.
      callback.onResult(statusCode);
    }
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    // With a null callback the photo is posted whatever the status is; with a callback, only a 200
    // reply leads to the second request.
    if (callback == null || statusCode == HttpStatus.SC_OK) {
      // The response body is the url to upload the photo to.
      String url = new String(responseBody);
      MultipartEntity reqEntity = new MultipartEntity();

      reqEntity.addFilePart("photo", asset.getId() + ".jpg", photoBytes,
          "image/jpeg");

      client.httpClient.post(client.context, url,
          reqEntity, reqEntity.getContentType().getValue(),
          new PhotoUploadCallback(this, callback));
    } else {
      callback.onResult(statusCode);
    }
  }
}
