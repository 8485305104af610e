/*
 * Checks that the app's messages keep their values through each carrier they travel by. A test
 * builds a message from fixed values, passes it through one carrier and asserts the fields that
 * come out. The carriers are a FileStore in a temporary folder, toByteArray with parseFrom, a
 * default instance's builder with mergeFrom, and a stream holding several length-delimited
 * messages. The helpers picture(), asset() and presence() supply the shared values, and
 * assertPicture checks the picture fields in one place.
 */
package bumble.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bumble.assets.proto.ApiRequest;
import bumble.assets.proto.ApiRequestBuilder;
import bumble.assets.proto.Asset;
import bumble.assets.proto.DeviceRecord;
import bumble.assets.proto.DiscoverResponse;
import bumble.assets.proto.RequestType;
import bumble.assets.proto.ScalarValue;
import bumble.assets.proto.ScalarValueList;
import bumble.assets.proto.ValueList;

import com.google.protobuf.ByteString;

import common.android.messaging.proto.DataRequest;
import common.android.messaging.proto.DataResponse;
import common.io2.FileStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Each message the app exchanges comes back with the values it was built with, on the path the
 * app sends it: disk (FileStore), Bluetooth (bytes and delimited streams) and cloud.
 */
public class MessagesTest {
  /**
   * JUnit makes a fresh directory before each test and deletes it afterwards, so files a FileStore
   * writes in one test are never seen by another.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /** A picture's metadata: id, mime type, time, local, photographer name, device id. */
  private static ProfileBuilder picture() {
    // Returns the builder rather than a built message, so a caller can override a field
    // (actionCarriesPicture sets local to false) before nesting it with setMetadata; left as is,
    // local is true.
    return Profile.newBuilder().setUserId("pic-1").setMimeType("image/jpeg").setTimestamp(1234L)
        .setLocal(true).setPhotographerName("Ann").setDeviceId("device-A");
  }

  /**
   * The expected local flag is a parameter because it is the one picture field a test overrides:
   * true after the FileStore round trip, false in actionCarriesPicture.
   */
  private static void assertPicture(Profile metadata, boolean local) {
    assertEquals("pic-1", metadata.getUserId());
    assertEquals("image/jpeg", metadata.getMimeType());
    assertEquals(1234L, metadata.getTimestamp());
    assertEquals(local, metadata.getLocal());
    assertEquals("Ann", metadata.getPhotographerName());
    assertEquals("device-A", metadata.getDeviceId());
  }

  /**
   * valueListOfAssets checks every one of these values field by field, including the two shared
   * peer names in this order.
   */
  private static Asset asset() {
    return Asset.newBuilder().setId("pic-1").setDeviceId("device-A").setDeviceName("Ann")
        .setTimestamp(1234L).setSharedPeerNames(Arrays.asList("device-B", "device-C"))
        .setLatitude(47.5).setLongitude(8.25).setUrl("http://127.0.0.1/pic-1.jpg").build();
  }

  /**
   * Only the device id and the time vary between calls, so two presences in one list can be told
   * apart by them; the name and coordinates are the same in every one.
   */
  private static ScalarValue presence(String deviceId, long time) {
    return ScalarValue.newBuilder().setDeviceId(deviceId).setDeviceName("Ann")
        .setPresentAtMillis(time).setLatDegrees(47.5).setLngDegrees(8.25).build();
  }

  @Test
  public void storedPictureImageAndProfileThroughFileStore() throws IOException {
    FileStore store = new FileStore(folder.getRoot());
    // writeMessageBuilder takes the unbuilt builder, and readMessage needs the default instance to
    // know which type to parse, returning a general message that must be cast.
    store.writeMessageBuilder("meta/pic-1",
        Image.newBuilder().setMetadata(picture()).setPath("IMG_1.jpg"));
    Image image = (Image) store.readMessage("meta/pic-1", Image.getDefaultInstance());
    assertEquals("IMG_1.jpg", image.getPath());
    // true because picture() sets local and nothing here overrides it.
    assertPicture(image.getMetadata(), true);
  }

  @Test
  public void actionCarriesPicture() throws IOException {
    // The (byte) casts are needed because 0xff and 0xd8 exceed Java's signed byte range; bytes
    // with the high bit set check that the payload is carried as raw bytes.
    byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 42};
    // setLocal(false) overrides the helper's true, so the assertPicture call with false below
    // proves the override itself survived serialization.
    Action action = Action.newBuilder().setType(ActionType.ACTION_NEW_PICTURE)
        .setPayload(Payload.newBuilder().setMetadata(picture().setLocal(false))
            .setData(ByteString.copyFrom(jpeg))).build();
    Action back = Action.parseFrom(action.toByteArray());
    assertEquals(ActionType.ACTION_NEW_PICTURE, back.getType());
    assertPicture(back.getPayload().getMetadata(), false);
    assertArrayEquals(jpeg, back.getPayload().getData().toByteArray());
  }

  @Test
  public void deviceInfo() throws IOException {
    // Builds, serializes and parses in one expression, so every assertion below reads the parsed
    // copy, never the original.
    DeviceInfo info = DeviceInfo.parseFrom(DeviceInfo.newBuilder().setDeviceId("device-A")
        .setDeviceName("Ann").setModel("Pixel").setScreenWidth(1080).setScreenHeight(1920)
        .build().toByteArray());
    assertEquals("device-A", info.getDeviceId());
    assertEquals("Ann", info.getDeviceName());
    assertEquals("Pixel", info.getModel());
    assertEquals(1080, info.getScreenWidth());
    assertEquals(1920, info.getScreenHeight());
  }

  @Test
  public void submitRequestThroughFileStore() throws IOException {
    FileStore store = new FileStore(folder.getRoot());
    SubmitRequestBuilder request = SubmitRequest.newBuilder().setId("req-1").setCreatedTime(10L)
        .setNextAttemptTime(20L).setAttemptCount(2).setPhysicalAddress("00:11:22:33:44:55")
        .setImageId("pic-1").setWidth(800).setHeight(600).setStatus(SubmitStatus.SENT)
        .setSentTime(30L).setSizeBytes(4096).setDurationNanos(5000L).setError("stack");
    // The store key is just a name; it matches the request id here, but nothing ties the two
    // together.
    store.writeMessageBuilder("req-1", request);
    // Reading back through toBuilder lets both sides be serialized the same way, by
    // build().toByteArray(), for the byte comparison below.
    SubmitRequestBuilder back = ((SubmitRequest) store.readMessage("req-1",
        SubmitRequest.getDefaultInstance())).toBuilder();
    assertEquals("req-1", back.getId());
    assertEquals(10L, back.getCreatedTime());
    assertEquals(20L, back.getNextAttemptTime());
    assertEquals(2, back.getAttemptCount());
    assertEquals("00:11:22:33:44:55", back.getPhysicalAddress());
    assertEquals("pic-1", back.getImageId());
    assertEquals(800, back.getWidth());
    assertEquals(600, back.getHeight());
    assertEquals(SubmitStatus.SENT, back.getStatus());
    // The fields without getters (sent time, size, duration, error) come back too.
    assertArrayEquals(request.build().toByteArray(), back.build().toByteArray());
  }

  @Test
  public void apiRequestOfEachType() throws IOException {
    // Each block starts a new request, sets one type and fills only the nested message for that
    // type through its getXBuilder accessor, which edits it in place.
    ApiRequestBuilder request = ApiRequest.newBuilder().setType(RequestType.SET_PRESENCE);
    request.getSetPresenceBuilder().addAllItems(Arrays.asList(presence("device-A", 5L)));
    ApiRequest back = ApiRequest.parseFrom(request.build().toByteArray());
    assertEquals(RequestType.SET_PRESENCE, back.getType());
    assertEquals("device-A",
        ((ScalarValue) back.getSetPresence().getItemsList().get(0)).getDeviceId().toStringUtf8());

    request = ApiRequest.newBuilder().setType(RequestType.UPLOAD_ASSET);
    request.getUploadAssetBuilder().setAsset(asset());
    back = ApiRequest.parseFrom(request.build().toByteArray());
    assertEquals(RequestType.UPLOAD_ASSET, back.getType());
    assertEquals("pic-1", back.getUploadAsset().getAsset().getId());

    request = ApiRequest.newBuilder().setType(RequestType.DISCOVER);
    request.getDiscoverBuilder().setLatitude(47.5).setLongitude(8.25);
    back = ApiRequest.parseFrom(request.build().toByteArray());
    assertEquals(RequestType.DISCOVER, back.getType());
    // A delta of 0 demands exact equality, which holds because 47.5 (95/2) and 8.25 (33/4) are
    // exact binary doubles and the value is carried unchanged.
    assertEquals(47.5, back.getDiscover().getLatitude(), 0);
    assertEquals(8.25, back.getDiscover().getLongitude(), 0);

    request = ApiRequest.newBuilder().setType(RequestType.DOWNLOAD_ASSETS);
    request.getDownloadAssetsBuilder().setAndroidId("device-B");
    back = ApiRequest.parseFrom(request.build().toByteArray());
    assertEquals(RequestType.DOWNLOAD_ASSETS, back.getType());
    assertEquals("device-B", back.getDownloadAssets().getAndroidId());

    request = ApiRequest.newBuilder().setType(RequestType.SET_PUSH_TOKEN);
    request.getSetPushTokenBuilder().setAndroidGcmToken("token-1");
    request.getSetPushTokenBuilder().setDeviceId("device-A");
    back = ApiRequest.parseFrom(request.build().toByteArray());
    assertEquals(RequestType.SET_PUSH_TOKEN, back.getType());
    // Token and device id are byte-string fields, decoded as UTF-8 like the presence's device id
    // above.
    assertEquals("token-1", back.getSetPushToken().getAndroidGcmToken().toStringUtf8());
    assertEquals("device-A", back.getSetPushToken().getDeviceId().toStringUtf8());
  }

  @Test
  public void discoverResponseAsTheCloudAnswers() throws IOException {
    byte[] body = DiscoverResponse.newBuilder()
        .addDevices(DeviceRecord.newBuilder().setDeviceId("device-B").setDeviceName("Bob").build())
        .build().toByteArray();
    // Parsed as ProtoCallback parses it.
    DiscoverResponse back =
        (DiscoverResponse) DiscoverResponse.getDefaultInstance().toBuilder().mergeFrom(body).build();
    // getDevicesList returns a raw list, so the element is cast.
    DeviceRecord device = (DeviceRecord) back.getDevicesList().get(0);
    assertEquals("device-B", device.getDeviceId());
    assertEquals("Bob", device.getDeviceName());
  }

  @Test
  public void valueListOfAssets() throws IOException {
    byte[] body = ValueList.newBuilder().addItems(asset()).build().toByteArray();
    // Parsed by the same mergeFrom path as the discover response above.
    ValueList back = (ValueList) ValueList.getDefaultInstance().toBuilder().mergeFrom(body).build();
    assertEquals(1, back.getItemsCount());
    Asset asset = (Asset) back.getItemsList().get(0);
    assertEquals("pic-1", asset.getId());
    assertEquals("device-A", asset.getDeviceId());
    assertEquals("Ann", asset.getDeviceName());
    assertEquals(1234L, asset.getTimestamp());
    // List equality is order-sensitive, so this also checks that device-B stays ahead of device-C.
    assertEquals(Arrays.asList("device-B", "device-C"), asset.getSharedPeerNamesList());
    assertEquals(47.5, asset.getLatitude(), 0);
    assertEquals(8.25, asset.getLongitude(), 0);
    assertEquals("http://127.0.0.1/pic-1.jpg", asset.getUrl());
  }

  @Test
  public void scalarValueListOfPresencesThroughFileStore() throws IOException {
    FileStore store = new FileStore(folder.getRoot());
    // writeMessage takes a built message, where the earlier tests hand writeMessageBuilder a
    // builder.
    store.writeMessage("batch-1", ScalarValueList.newBuilder()
        .addAllItems(Arrays.asList(presence("device-A", 5L), presence("device-B", 6L))).build());
    List items = ((ScalarValueList) store.readMessage("batch-1",
        ScalarValueList.getDefaultInstance())).getItemsList();
    assertEquals(2, items.size());
    // Reading the second item checks that both items survive, in order, and are not merged into
    // one.
    ScalarValue second = (ScalarValue) items.get(1);
    assertEquals("device-B", second.getDeviceId().toStringUtf8());
    assertEquals("Ann", second.getDeviceName().toStringUtf8());
    assertEquals(6L, second.getPresentAtMillis());
    assertEquals(47.5, second.getLatDegrees(), 0);
    assertEquals(8.25, second.getLngDegrees(), 0);
  }

  @Test
  public void dataResponsesDelimitedTwiceOnOneStream() throws IOException {
    // Two responses are written length-delimited onto one stream; the second has a payload and no
    // items.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DataResponse.newBuilder().setPayload(ByteString.copyFrom(new byte[] {1, 2}))
        .addItems(DataRequest.newBuilder().setAddress("AA:BB").setName("Bob")
            .setTimestamp(99L).setPayload(ByteString.copyFrom(new byte[] {3})))
        .build().writeDelimitedTo(out);
    DataResponse.newBuilder().setPayload(ByteString.copyFrom(new byte[] {4})).build().writeDelimitedTo(out);
    InputStream in = new ByteArrayInputStream(out.toByteArray());

    // Each parseFrom(InputStream) call here must consume exactly one delimited message, or the
    // second read below would not find {4}.
    DataResponse first = DataResponse.parseFrom(in);
    assertArrayEquals(new byte[] {1, 2}, first.getPayload().toByteArray());
    DataRequest item = (DataRequest) first.getItemsList().get(0);
    assertEquals("AA:BB", item.getAddress());
    assertEquals("Bob", item.getName());
    assertEquals(99L, item.getTimestamp());
    assertArrayEquals(new byte[] {3}, item.getPayload().toByteArray());

    DataResponse second = DataResponse.parseFrom(in);
    // The payload was set, even though it is a single byte, so hasPayload must report it.
    assertTrue(second.hasPayload());
    assertArrayEquals(new byte[] {4}, second.getPayload().toByteArray());
    // The first message's items must not carry over into the second.
    assertTrue(second.getItemsList().isEmpty());
    // Once the stream is used up, parseFrom gives null rather than an empty message.
    assertNull(DataResponse.parseFrom(in));
  }
}
