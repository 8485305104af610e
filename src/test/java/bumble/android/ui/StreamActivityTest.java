/*
 * Tests the stream grid against a real ImageStore filled in setUp, and offers its store and
 * picture helpers as public statics that the slideshow tests reuse. setUpStore must run first: it
 * fixes the device id, the photographer name and the shared time base now, from which received
 * dates each picture. announce copies the service's broadcast for a newly stored picture and
 * drains the looper, so the activity's receiver has updated its adapter before shown reads it. The
 * tests cover newest-first order, filtering by device, and the intents started by tapping a
 * thumbnail or the last-thumbnail view.
 */
package bumble.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.data.StoredImage;
import bumble.android.ui.slideshow.SlideshowActivity;
import bumble.message.Payload;
import bumble.message.Profile;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stream grid, opened from the last thumbnail (all pictures) or a peer (one device). */
@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ImageStore store;
  private StoredImage mine, bob1, bob2;

  /** Own picture taken now by Ann on device "me"; Bob's (device "dev2") 20 s and 10 s older. */
  @Before
  public void setUp() {
    // The store is built first so that now is set before received computes timestamps from it.
    store = setUpStore();
    mine = store.importImage(jpeg());
    bob1 = received(store, "bob1", "dev2", "Bob", 20);
    bob2 = received(store, "bob2", "dev2", "Bob", 10);
  }

  /** When the test's own picture is taken; the others are timed from it. */
  private static long now;

  /**
   * Each call overwrites the static now, so a test should build one store and date all its
   * pictures after that.
   */
  public static ImageStore setUpStore() {
    now = System.currentTimeMillis();
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me");
    AppPreferences.getInstance(app).setPhotographerName("Ann");
    return new ImageStore(app);
  }

  /**
   * A small solid-colour 40 by 30 JPEG; every picture in these tests has the same bytes, so they
   * differ only in their metadata.
   */
  public static byte[] jpeg() {
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF336699);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  /** A picture received from another device, taken secondsAgo (one file name a second). */
  public static StoredImage received(ImageStore store, String id, String device, String name,
      int secondsAgo) {
    // A negative secondsAgo dates the picture after now, which is how tests make a received
    // picture newer than the own one.
    return store.importFromDownload(Payload.newBuilder().setMetadata(Profile.newBuilder()
        .setUserId(id).setMimeType("image/jpeg").setPhotographerName(name).setDeviceId(device)
        .setTimestamp(now - secondsAgo * 1000L)).setData(ByteString.copyFrom(jpeg())).build());
  }

  /** What BumbleService broadcasts for a new stored picture. */
  public static void announce(StoredImage picture) {
    // The picture is named by its metadata user id, the same id that shown returns and that the
    // slideshow intents carry.
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("bumble.android.NEW_PICTURE")
        .putExtra("bumble.android.EXTRA_PICTURE_ID", picture.getMetadata().getUserId()));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Reads ids from the adapter instead of from child views, so pictures laid out off screen are
   * included.
   */
  private static List<String> shown(GridView grid) {
    List<String> ids = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      ids.add(((StoredImage) grid.getAdapter().getItem(i)).getMetadata().getUserId());
    }
    return ids;
  }

  private static Intent tap(Activity activity, GridView grid, int position) {
    // Idles first so the grid has laid out its children; getChildAt(position) then assumes the
    // first visible item is position 0.
    shadowOf(Looper.getMainLooper()).idle();
    grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String id(StoredImage picture) {
    return picture.getMetadata().getUserId();
  }

  @Test
  public void fullStreamListsNewestFirstAddsNewPicturesAndOpensSlideshow() {
    StreamActivity stream = Robolectric.buildActivity(StreamActivity.class).setup().get();
    GridView grid = stream.slideshowView;
    // mine is dated now, bob2 10 s earlier and bob1 20 s earlier, giving newest first.
    assertEquals(List.of(id(mine), id(bob2), id(bob1)), shown(grid));

    // secondsAgo of -10 dates bob3 ten seconds after now, so it is expected at the head of the
    // grid.
    StoredImage newest = received(store, "bob3", "dev2", "Bob", -10);
    announce(newest);
    assertEquals(List.of("bob3", id(mine), id(bob2), id(bob1)), shown(grid));

    // Position 2 is bob2, because bob3 now sits in front of mine.
    Intent slideshow = tap(stream, grid, 2);
    assertEquals(SlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
    assertEquals(id(bob2), slideshow.getStringExtra("contentId"));
    assertFalse(slideshow.hasExtra("deviceId"));
  }

  @Test
  public void peerStreamShowsOnlyThatDeviceAndLastThumbnailOpensFullStream() {
    Intent open = new Intent(app, StreamActivity.class)
        .putExtra("bumble.android.StreamActivity.EXTRA_DEVICE_ID", "dev2")
        .putExtra("bumble.android.StreamActivity.PHOTOGRAPHER_NAME", "Bob");
    StreamActivity stream = Robolectric.buildActivity(StreamActivity.class, open).setup().get();
    GridView grid = stream.slideshowView;
    assertTrue(stream.getTitle().toString().contains("Bob"));
    assertEquals(List.of(id(bob2), id(bob1)), shown(grid));

    // Carl's picture comes from another device, so the filtered grid ignores it even though it is
    // newest; bob0 is 30 s old and is appended last.
    announce(received(store, "carl1", "dev3", "Carl", -10));
    assertEquals(List.of(id(bob2), id(bob1)), shown(grid));
    announce(received(store, "bob0", "dev2", "Bob", 30));
    assertEquals(List.of(id(bob2), id(bob1), "bob0"), shown(grid));

    Intent slideshow = tap(stream, grid, 1);
    assertEquals(id(bob1), slideshow.getStringExtra("contentId"));
    assertEquals("dev2", slideshow.getStringExtra("deviceId"));

    View lastThumbnail = stream.findViewById(R.id.lastThumbnail);
    assertEquals(View.VISIBLE, lastThumbnail.getVisibility());
    assertTrue(lastThumbnail.performClick());
    Intent full = shadowOf(stream).getNextStartedActivity();
    assertEquals(StreamActivity.class.getName(), full.getComponent().getClassName());
    // The full stream is opened with no extras at all, which is what leaves it unfiltered.
    assertNull(full.getExtras());
    // On the UI thread, the thumbnail fades out 5 s after the last picture.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    assertEquals(View.INVISIBLE, lastThumbnail.getVisibility());
  }
}
