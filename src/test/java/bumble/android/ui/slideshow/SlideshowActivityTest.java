/*
 * Tests the paging slideshow and the thumbnail grid's lazy loader, reusing the store and picture
 * helpers of the stream tests. Each test gets its store from setUpStore when its instance is made,
 * dates pictures relative to that store's now, and opens the activity with the extras the stream
 * grid sends. loaded polls the loader's memory cache because the bitmap arrives through the main
 * looper only after the loader delivers it. The grid test reads the loader's pending map to see
 * which requests are queued.
 */
package bumble.android.ui.slideshow;

import static bumble.android.ui.StreamActivityTest.announce;
import static bumble.android.ui.StreamActivityTest.jpeg;
import static bumble.android.ui.StreamActivityTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.data.StoredImage;
import bumble.android.ui.StreamActivity;
import bumble.android.ui.StreamActivityTest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The slideshow, as StreamActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowActivityTest {
  /**
   * Built per test instance, so each test has its own time base and store.
   */
  private final ImageStore store = StreamActivityTest.setUpStore();

  private static Intent open(StoredImage picture, String deviceId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideshowActivity.class)
        .putExtra("contentId", picture == null ? "unknown" : picture.getMetadata().getUserId());
    return deviceId == null ? intent : intent.putExtra("deviceId", deviceId);
  }

  /** The page on screen: the pager shows one card at a time. */
  private static String author(SlideshowActivity slideshow) {
    // Requiring one child makes getChildAt(0) the page on screen rather than a neighbour the pager
    // kept.
    assertEquals(1, slideshow.pager.getChildCount());
    return ((TextView) slideshow.pager.getChildAt(0).findViewById(R.id.author)).getText().toString();
  }

  /** Waits (bounded) for the loader behind the view's drawable to deliver the picture's bitmap. */
  private static Bitmap loaded(ImageView view, StoredImage picture) throws InterruptedException {
    ImageLoader loader = ((LazyBitmapDrawable) view.getDrawable()).loader;
    // Up to 200 tries 50 ms apart, about 10 s, idling each time so the loader's main-thread
    // delivery can run; the cache is keyed by the file's absolute path.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Bitmap bitmap = (Bitmap) loader.memoryCache.get(picture.getFile().getAbsolutePath());
      if (bitmap != null) {
        return bitmap;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("not loaded: " + picture.getFile());
  }

  @Test
  public void opensAtPictureKeepsItWhenOneArrivesAndAcrossRecreation() throws Exception {
    // bob1 is 10 s after now, mine is now and bob2 is 10 s before, so newest first puts mine at
    // page 1.
    received(store, "bob1", "dev2", "Bob", -10);
    StoredImage mine = store.importImage(jpeg());
    received(store, "bob2", "dev2", "Bob", 10);
    ActivityController<SlideshowActivity> controller =
        Robolectric.buildActivity(SlideshowActivity.class, open(mine, null)).setup();
    SlideshowActivity slideshow = controller.get();
    assertEquals(3, slideshow.adapter.getCount());
    assertEquals(1, slideshow.pager.getCurrentItem());
    assertEquals("by Ann", author(slideshow));

    // bob3 is 20 s after now and takes page 0, so the current item moves from 1 to 2 and the same
    // picture stays on screen.
    announce(received(store, "bob3", "dev2", "Bob", -20));
    assertEquals(4, slideshow.adapter.getCount());
    assertEquals(2, slideshow.pager.getCurrentItem());
    assertEquals("by Ann", author(slideshow));

    // Waits for the current page's bitmap, so the image load path is exercised and not only the
    // captions.
    loaded((ImageView) slideshow.pager.getChildAt(0).findViewById(R.id.image), mine);

    // Page 3 is bob2; after recreation the pager must keep this page rather than reopen at the
    // intent's picture.
    slideshow.pager.setCurrentItem(3);
    slideshow = controller.recreate().get();
    assertEquals(3, slideshow.pager.getCurrentItem());
    assertEquals("by Bob", author(slideshow));
  }

  @Test
  @Config(qualifiers = "w320dp-h240dp")
  public void gridLoadsThumbnailsWhenDrawnAndCancelsRowsScrolledAway() throws Exception {
    List<String> files = new ArrayList<>();
    for (int i = 0; i < 9; i++) {
      // p0 to p8 are 10 to 90 s old, so the grid lists them in index order.
      files.add(received(store, "p" + i, "dev2", "Bob", 10 * i + 10).getFile().getAbsolutePath());
    }
    StreamActivity stream = Robolectric.buildActivity(StreamActivity.class).setup().get();
    ThumbnailGridView grid =
        (ThumbnailGridView) ((ViewGroup) stream.findViewById(R.id.body)).getChildAt(0);
    ImageView first = (ImageView) grid.getChildAt(0);
    ImageLoader loader = ((LazyBitmapDrawable) first.getDrawable()).loader;
    // Six cells are laid out, yet nothing is queued until the grid is drawn.
    assertEquals(6, grid.getChildCount());
    assertTrue(loader.pending.isEmpty());

    grid.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
    assertEquals(new HashSet<>(files.subList(0, 6)), loader.pending.keySet());
    // Scrolling one row's height plus 5 px moves the first visible position from 0 to 3, and the
    // requests for the row that left the screen are dropped.
    grid.scrollListBy(first.getHeight() + 5);
    assertEquals(3, grid.getFirstVisiblePosition());
    assertEquals(new HashSet<>(files.subList(3, 6)), loader.pending.keySet());
    Bitmap thumbnail = loaded((ImageView) grid.getChildAt(0), store.getImage("p3"));
    // The thumbnail is square, with its side equal to the cell width.
    assertEquals(first.getWidth(), thumbnail.getWidth());
    assertEquals(first.getWidth(), thumbnail.getHeight());
  }

  @Test
  public void deviceFilterLimitsPagesAndUnknownIdOpensFirst() {
    store.importImage(jpeg());
    received(store, "bob1", "dev2", "Bob", 20);
    received(store, "carl1", "dev3", "Carl", 10);
    SlideshowActivity slideshow =
        Robolectric.buildActivity(SlideshowActivity.class, open(null, "dev3")).setup().get();
    // Only the one dev3 picture matches the filter, and the unknown id falls back to page 0.
    assertEquals(1, slideshow.adapter.getCount());
    assertEquals(0, slideshow.pager.getCurrentItem());
    assertEquals("by Carl", author(slideshow));

    // bob2 belongs to another device and is ignored; carl2 matches, raising the count to 2 while
    // the current item stays 0.
    announce(received(store, "bob2", "dev2", "Bob", -10));
    assertEquals(1, slideshow.adapter.getCount());
    announce(received(store, "carl2", "dev3", "Carl", -20));
    assertEquals(2, slideshow.adapter.getCount());
    assertEquals(0, slideshow.pager.getCurrentItem());
  }
}
