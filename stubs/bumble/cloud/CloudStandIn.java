// Stand-in for the app's cloud backend, the service CloudClient posts to at
// http://api-backend.example/api. A small HTTP server on 127.0.0.1 (an
// ephemeral port) speaking the app's own messages (bumble.assets.proto), everything in memory and
// computed from what it was sent: SET_PRESENCE stores the presences; DISCOVER answers the devices
// with a presence of the last 2 hours within 1 km of the asked place; UPLOAD_ASSET stores the asset
// and answers the URL that takes its multipart photo (409 for an id it already has);
// DOWNLOAD_ASSETS answers the assets shared with the asking device whose photo arrived, each with
// the URL that serves its JPEG; SET_PUSH_TOKEN stores the token by device id. start() points the
// app at it through the system property CloudClient reads (bumble.cloudUrl).
package bumble.cloud;

import bumble.assets.proto.ApiRequest;
import bumble.assets.proto.Asset;
import bumble.assets.proto.DeviceRecord;
import bumble.assets.proto.DiscoverRequest;
import bumble.assets.proto.DiscoverResponseBuilder;
import bumble.assets.proto.DiscoverResponse;
import bumble.assets.proto.RequestType;
import bumble.assets.proto.ScalarValue;
import bumble.assets.proto.ValueList;
import bumble.assets.proto.ValueListBuilder;

import com.google.common.geometry.S2LatLng;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CloudStandIn {
  public static final String URL_PROPERTY = "bumble.cloudUrl";
  private static final long RECENT_MS = TimeUnit.HOURS.toMillis(2);
  private static final double NEAR_METERS = 1000;

  /** What it was sent, in arrival order; read them under synchronized (cloud). */
  public final List<RequestType> requests = new ArrayList<>();
  public final List<ScalarValue> presences = new ArrayList<>();
  public final Map<String, Asset> assets = new LinkedHashMap<>();
  public final Map<String, byte[]> photos = new LinkedHashMap<>();
  public final Map<String, String> pushTokens = new LinkedHashMap<>();

  private final HttpServer server;
  private final String base;

  /** Starts a stand-in and points the app's CloudClients made from now on at it. */
  public static CloudStandIn start() throws IOException {
    CloudStandIn cloud = new CloudStandIn();
    System.setProperty(URL_PROPERTY, cloud.base + "/api");
    return cloud;
  }

  private CloudStandIn() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    server.createContext("/api", this::api);
    server.createContext("/upload/", this::upload);
    server.createContext("/assets/", this::photo);
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  private void api(HttpExchange exchange) throws IOException {
    ApiRequest request = ApiRequest.parseFrom(exchange.getRequestBody().readAllBytes());
    byte[] answer = new byte[0];
    int status = 200;
    synchronized (this) {
      requests.add(request.getType());
      switch (request.getType()) {
        case SET_PRESENCE:
          presences.addAll(request.getSetPresence().getItemsList());
          break;
        case DISCOVER:
          answer = discover(request.getDiscover()).toByteArray();
          break;
        case UPLOAD_ASSET:
          Asset asset = request.getUploadAsset().getAsset();
          if (assets.putIfAbsent(asset.getId(), asset) != null) {
            status = 409;
          } else {
            answer = (base + "/upload/" + asset.getId()).getBytes(StandardCharsets.UTF_8);
          }
          break;
        case DOWNLOAD_ASSETS:
          answer = sharedWith(request.getDownloadAssets().getAndroidId()).toByteArray();
          break;
        case SET_PUSH_TOKEN:
          pushTokens.put(request.getSetPushToken().getDeviceId().toStringUtf8(),
              request.getSetPushToken().getAndroidGcmToken().toStringUtf8());
          break;
      }
    }
    reply(exchange, status, answer);
  }

  private DiscoverResponse discover(DiscoverRequest near) {
    S2LatLng place = S2LatLng.fromDegrees(near.getLatitude(), near.getLongitude());
    Map<String, String> found = new LinkedHashMap<>();
    for (ScalarValue presence : presences) {
      S2LatLng at = S2LatLng.fromDegrees(presence.getLatDegrees(), presence.getLngDegrees());
      if (System.currentTimeMillis() - presence.getPresentAtMillis() < RECENT_MS
          && place.getEarthDistance(at) <= NEAR_METERS) {
        found.put(presence.getDeviceId().toStringUtf8(), presence.getDeviceName().toStringUtf8());
      }
    }
    DiscoverResponseBuilder response = DiscoverResponse.newBuilder();
    for (Map.Entry<String, String> device : found.entrySet()) {
      response.addDevices(DeviceRecord.newBuilder().setDeviceId(device.getKey())
          .setDeviceName(device.getValue()).build());
    }
    return response.build();
  }

  private ValueList sharedWith(String deviceId) {
    ValueListBuilder list = ValueList.newBuilder();
    for (Asset asset : assets.values()) {
      if (asset.getSharedPeerNamesList().contains(deviceId) && photos.containsKey(asset.getId())) {
        list.addItems(asset.toBuilder().setUrl(base + "/assets/" + asset.getId()).build());
      }
    }
    return list.build();
  }

  /** POST /upload/ID: the multipart body holds one part, the JPEG, and the closing delimiter. */
  private void upload(HttpExchange exchange) throws IOException {
    String id = exchange.getRequestURI().getPath().substring("/upload/".length());
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    byte[] body = exchange.getRequestBody().readAllBytes();
    byte[] end = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9) + "--")
        .getBytes(StandardCharsets.US_ASCII);
    int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), 0) + 4;
    int stop = indexOf(body, end, start);
    int status = 400;
    synchronized (this) {
      if (!assets.containsKey(id)) {
        status = 404;
      } else if (start >= 4 && stop >= 0) {
        photos.put(id, Arrays.copyOfRange(body, start, stop));
        status = 200;
      }
    }
    reply(exchange, status, new byte[0]);
  }

  /** GET /assets/ID: the asset's JPEG. */
  private void photo(HttpExchange exchange) throws IOException {
    byte[] jpeg;
    synchronized (this) {
      jpeg = photos.get(exchange.getRequestURI().getPath().substring("/assets/".length()));
    }
    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
    reply(exchange, jpeg == null ? 404 : 200, jpeg == null ? new byte[0] : jpeg);
  }

  private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static int indexOf(byte[] data, byte[] part, int from) {
    for (int i = from; i <= data.length - part.length; i++) {
      if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
        return i;
      }
    }
    return -1;
  }
}
