/*
 * Sends API calls to the backend as POSTs of a serialized ApiRequest protobuf, whose type field
 * selects the operation. All calls go to one URL, read from the bumble.cloudUrl system property
 * with a built-in default. Each call picks a response handler to fit what the caller needs:
 * StatusCallback reduces the reply to a Boolean, ProtoCallback parses it into a given message
 * type, AssetUploadCallback runs the photo upload step, and DownloadCallback passes on the raw
 * bytes of a GET. These handlers reach back into this object for its context and httpClient.
 */
package bumble.android.data.cloud;

import android.content.Context;

import bumble.assets.proto.ApiRequest;
import bumble.assets.proto.ApiRequestBuilder;
import bumble.assets.proto.Asset;
import bumble.assets.proto.DiscoverRequestBuilder;
import bumble.assets.proto.DiscoverResponse;
import bumble.assets.proto.RequestType;
import bumble.assets.proto.ValueList;

import com.loopj.android.http.AsyncHttpClient;
import com.google.common.base.Preconditions;
import com.google.common.geometry.S2LatLng;
import com.google.protobuf.Message;

import common.codec.ResultCallback;

import java.util.List;
import java.util.concurrent.Executors;

import org.apache.http.entity.ByteArrayEntity;

public class CloudClient {
  final Context context;
  final AsyncHttpClient httpClient;
  final String apiUrl = System.getProperty("bumble.cloudUrl", "https://api-backend.example/api");

  public CloudClient(Context context) {
    this.context = context;
    httpClient = new AsyncHttpClient();
    // Allows at most one retry per request, waiting 2000 ms between attempts.
    httpClient.setMaxRetriesAndTimeout(1, 2000);
    // Share threadPool.
    httpClient.setThreadPool(Executors.newFixedThreadPool(20));
  }

  /**
   * callback may be null, as it is from setPushToken; StatusCallback then drops the reply.
   */
  private void post(ApiRequest request, ResultCallback callback) {
    // Set the Content-Type header and entity
    ByteArrayEntity apiRequest = new ByteArrayEntity(request.toByteArray());
    httpClient.post(context, apiUrl,
        apiRequest, "application/x-protobuf", new StatusCallback(this, callback));
  }

  /**
   * prototype serves both as the template for parsing and as the value handed back when the reply
   * fails or cannot be parsed.
   */
  private void postParsed(ApiRequest request, final Message prototype,
      final ResultCallback callback) {
    // Set the Content-Type header and entity
    ByteArrayEntity apiRequest = new ByteArrayEntity(request.toByteArray());
    httpClient.post(context, apiUrl,
        apiRequest, "application/x-protobuf", new ProtoCallback(this, callback, prototype));
  }

  public void setPresence(List presenceList, ResultCallback callback) {
    ApiRequestBuilder requestBuilder = ApiRequest.newBuilder();
    requestBuilder.setType(RequestType.SET_PRESENCE);
    requestBuilder.getSetPresenceBuilder().addAllItems(presenceList);
    post(requestBuilder.build(), callback);
  }

  /**
   * The request is built by hand instead of through post because its reply needs
   * AssetUploadCallback, which also holds the JPEG bytes for the second upload step.
   */
  public void uploadAsset(Asset asset, byte[] jpeg, ResultCallback callback) {
    // Get an upload url via the API.
    ApiRequestBuilder requestBuilder = ApiRequest.newBuilder();
    requestBuilder.setType(RequestType.UPLOAD_ASSET);
    requestBuilder.getUploadAssetBuilder().setAsset(asset);
    // Set the Content-Type header and entity
    ByteArrayEntity apiRequest = new ByteArrayEntity(
        requestBuilder.build().toByteArray());
    httpClient.post(context, apiUrl,
        apiRequest, "application/x-protobuf", new AssetUploadCallback(this, callback, asset, jpeg));
  }

  public void discover(S2LatLng location, ResultCallback callback) {
    ApiRequestBuilder requestBuilder = ApiRequest.newBuilder();
    requestBuilder.setType(RequestType.DISCOVER);
    DiscoverRequestBuilder discoverBuilder = requestBuilder.getDiscoverBuilder();
    // The S2LatLng is converted to plain degrees for the request fields.
    discoverBuilder.setLatitude(location.latDegrees());
    discoverBuilder.setLongitude(location.lngDegrees());
    postParsed(requestBuilder.build(), DiscoverResponse.getDefaultInstance(), callback);
  }

  public void downloadAssets(String androidId, ResultCallback callback) {
    ApiRequestBuilder requestBuilder = ApiRequest.newBuilder();
    requestBuilder.setType(RequestType.DOWNLOAD_ASSETS);
    requestBuilder.getDownloadAssetsBuilder().setAndroidId(androidId);
    // The reply parses as a ValueList of Asset items. On any failure the callback gets an empty
    // ValueList.
    postParsed(requestBuilder.build(), ValueList.getDefaultInstance(), callback);
  }

  public void downloadAsset(String url, ResultCallback callback) {
    // DownloadCallback calls its callback without a null check, so a null callback is rejected
    // here.
    Preconditions.checkNotNull(callback);
    httpClient.get(url, new DownloadCallback(this, callback));
  }

  public void setPushToken(String pushToken, String androidId) {
    ApiRequestBuilder requestBuilder = ApiRequest.newBuilder();
    requestBuilder.setType(RequestType.SET_PUSH_TOKEN);
    requestBuilder.getSetPushTokenBuilder().setAndroidGcmToken(pushToken);
    requestBuilder.getSetPushTokenBuilder().setDeviceId(androidId);
    // No callback is passed, so beyond the error logging in StatusCallback the result is
    // discarded.
    post(requestBuilder.build(), null);
  }
}
