/*
 * Drives one SubmitQueue request through three separate queue runs to check its retry schedule
 * while Bluetooth is disabled. Each send fails, so the request stays PENDING, its attempt count
 * rises and the failure text is written into the stored record. Between runs the test rewrites the
 * request's created and next-attempt times through its own FileStore over the same directory, so
 * the next queue finds an older request that is already due. Each queue is stopped before the file
 * is rewritten, so the test and the queue never write it at once.
 */
package bumble.android.data.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.provider.Settings;

import bumble.android.data.ImageStore;
import bumble.android.data.Radio;
import bumble.message.SubmitRequest;
import bumble.message.SubmitRequestBuilder;
import bumble.message.SubmitStatus;

import common.android.bluetooth.BluetoothSender;
import common.io2.FileStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Bluetooth send queue: a send that fails is kept on disk, retried with back-off, then given up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Radio.Adapter.class, Radio.Device.class})
public class SubmitQueueTest {
  // One minute in milliseconds, used to age the stored request past the queue's thresholds.
  private static final long MINUTE = 60_000;
  private final Application app = RuntimeEnvironment.getApplication();
  // Opens the same app-private directory name the queue writes to, so the test can list, read and
  // rewrite queued requests directly.
  private final FileStore disk = new FileStore(app.getDir("submitQueue", 0));

  @Test
  public void failedSendIsRetriedWithBackOffAcrossRestartsThenCancelled() throws Exception {
    // Sets a known Android id before the store and queue are built.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "my-id");
    // Clears Radio's state before this test sets the adapter up.
    Radio.reset();
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    // importImage takes encoded bytes, so a real 400x300 JPEG is made; the user id of the imported
    // image is what the queued request names.
    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        .compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
    ImageStore store = new ImageStore(app);
    String imageId = store.importImage(jpeg.toByteArray()).getMetadata().getUserId();
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // the phone is out of reach

    SubmitQueue queue = new SubmitQueue(app, new BluetoothSender(app), store);
    queue.start();
    long now = System.currentTimeMillis();
    // The two numbers are passed as they stand; this request should be the only file in the
    // directory, so the first listed path is it.
    queue.enqueue("AA:00:00:00:00:01", imageId, 240, 320);
    String path = (String) disk.listPaths("").get(0);
    // Polls until the queue has made and saved its first failed attempt.
    Radio.await(() -> stored(path).getAttemptCount() == 1);
    SubmitRequestBuilder request = stored(path);
    assertEquals(SubmitStatus.PENDING, request.getStatus());
    // First failure of a new request: the next attempt is 10 seconds after the failure, so it must
    // fall between now + 10000 and the current time + 10000.
    assertNextAttempt(now, 10_000, request.getNextAttemptTime());
    assertTrue(new String(disk.read(path), StandardCharsets.UTF_8).contains("IOException"));
    // Stopped before the file is rewritten, so a running queue cannot overwrite the test's change.
    queue.stop();

    // Restarted with the request over a minute old and due: it fails again, next try in a minute.
    now = System.currentTimeMillis();
    // Created two minutes ago and due now, so the new queue retries at once on start instead of
    // waiting.
    disk.writeMessageBuilder(path, request.setCreatedTime(now - 2 * MINUTE).setNextAttemptTime(now));
    queue = new SubmitQueue(app, new BluetoothSender(app), store);
    queue.start();
    Radio.await(() -> stored(path).getAttemptCount() == 2);
    // The second failure, for a request over a minute old, puts the next attempt a full minute
    // after the failure.
    assertNextAttempt(now, MINUTE, stored(path).getNextAttemptTime());
    queue.stop();

    // Over 20 minutes old: given up, with the error kept.
    now = System.currentTimeMillis();
    // Aged 21 minutes and due now, with the error cleared, so the later check passes only if the
    // queue writes the error again while giving up.
    disk.writeMessageBuilder(path, stored(path).setCreatedTime(now - 21 * MINUTE)
        .setNextAttemptTime(now).setError(""));
    queue = new SubmitQueue(app, new BluetoothSender(app), store);
    queue.start();
    Radio.await(() -> stored(path).getStatus() == SubmitStatus.CANCELLED);
    assertTrue(new String(disk.read(path), StandardCharsets.UTF_8).contains("IOException"));
    queue.stop();
  }

  /** The failure came between the given time and now: the next attempt is the delay after it. */
  private static void assertNextAttempt(long since, long delay, long actual) {
    // The failure cannot come before since, so the next attempt is at least since + delay; the
    // message shows the offset in ms.
    assertTrue(actual - since + " ms", actual >= since + delay);
    // The failure came no later than now, so the next attempt is at most now + delay.
    assertTrue(actual - since + " ms", actual <= System.currentTimeMillis() + delay);
  }

  // Returns the saved request as a builder; a read that fails while the queue rewrites the file
  // gives an empty builder with default values instead of an exception.
  private SubmitRequestBuilder stored(String path) {
    try {
      return ((SubmitRequest) disk.readMessage(path, SubmitRequest.getDefaultInstance()))
          .toBuilder();
    } catch (IOException e) { // caught while the queue rewrites it
      return SubmitRequest.newBuilder();
    }
  }
}
