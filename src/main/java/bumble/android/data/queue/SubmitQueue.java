/*
 * Sends images to other devices over Bluetooth through a queue of SubmitRequest records, each
 * persisted in a private FileStore under the request's id. enqueue records a new PENDING request
 * and schedules it. Each attempt runs process on a one-thread scheduled executor through
 * RetryTask, builds an Action carrying a resized JPEG of the stored image, sends it and marks the
 * request SENT. A failure reschedules the request with backoff until it is more than twenty
 * minutes old, and then marks it CANCELLED. Requests loaded from disk at construction are
 * scheduled when start creates the executor; stop shuts it down and drops scheduled attempts.
 */
package bumble.android.data.queue;

import android.content.Context;
import android.graphics.Bitmap;

import bumble.android.data.ImageStore;
import bumble.android.data.MetadataWriter;
import bumble.android.data.StoredImage;
import bumble.message.Action;
import bumble.message.ActionBuilder;
import bumble.message.ActionType;
import bumble.message.Payload;
import bumble.message.PayloadBuilder;
import bumble.message.SubmitRequest;
import bumble.message.SubmitRequestBuilder;
import bumble.message.SubmitStatus;

import com.google.common.collect.Lists;
import com.google.protobuf.ByteString;

import common.android.AppLog;
import common.android.ImageUtils;
import common.android.bluetooth.BluetoothSender;
import common.io2.FileStore;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SubmitQueue {
  /**
   * Age limit measured from createdTime; a failure after this point is final.
   */
  private static final long RETRY_MAX_AGE_MILLIS =
      TimeUnit.MINUTES.toMillis(20);
  /**
   * A request that fails within one minute of creation retries after ten seconds; later failures
   * retry after one minute.
   */
  private static final long BACKOFF_THRESHOLD_MILLIS =
      TimeUnit.MINUTES.toMillis(1);

  private final FileStore queueStore;
  private final ImageStore imageStore;
  private final BluetoothSender sender;
  /**
   * Every loaded or enqueued request is added here, and none is removed, even after SENT or
   * CANCELLED.
   */
  private List<SubmitRequestBuilder> pending;
  /**
   * Null before start and after stop. scheduleRetry dereferences it, so enqueue and any retry
   * require start to have run.
   */
  private ScheduledExecutorService executor;

  public SubmitQueue(Context context, BluetoothSender sender,
      ImageStore imageStore) {
    this.sender = sender;
    File rootDir = context.getDir("submitQueue", Context.MODE_PRIVATE);
    queueStore = new FileStore(rootDir);
    this.imageStore = imageStore;
    this.pending = loadPending();
  }

  /**
   * Unreadable files are logged and skipped but stay on disk.
   */
  private List<SubmitRequestBuilder> loadPending() {
    List<SubmitRequestBuilder> pending = Lists.newArrayList();
    for (String filename : (List<String>) queueStore.listPaths("")) {
      try {
        SubmitRequestBuilder item =
            ((SubmitRequest) queueStore.readMessage(
                filename, SubmitRequest.getDefaultInstance())).toBuilder();
        pending.add(item);
      } catch (IOException e) {
        AppLog.logThrowable(e);
      }
    }
    return pending;
  }

  private void submitPending(List<SubmitRequestBuilder> pending) {
    for (SubmitRequestBuilder request : pending) {
      // Only PENDING requests are scheduled; SENT and CANCELLED ones are finished.
      if (request.getStatus() == SubmitStatus.PENDING) {
        scheduleRetry(request);
      }
    }
  }

  private void scheduleRetry(SubmitRequestBuilder request) {
    // The delay is the time left until nextAttemptTime, with a floor of 1 ms. A time already
    // passed, such as 5000 ms ago for a request loaded after a restart, gives a delay of 1 ms, so
    // the attempt runs at once.
    long delay = Math.max(1, request.getNextAttemptTime()
        - System.currentTimeMillis());
    executor.schedule(new RetryTask(this, request), delay,
        TimeUnit.MILLISECONDS);
  }

  /**
   * Runs on the single executor thread, so attempts never overlap. Any exception, including one
   * caused by an image the store cannot find, goes to the retry or cancel path.
   */
  final void process(SubmitRequestBuilder request) {
    try {
      // SENDING is set only in memory and is never written to the store.
      markSending(request);
      StoredImage storedImage = imageStore.getImage(request.getImageId());
      Action action = buildRequest(storedImage, request.getWidth(),
          request.getHeight());
      byte[] bytes = action.toByteArray();
      long startTime = System.nanoTime();
      sender.send(request.getPhysicalAddress(), bytes);
      // The measured duration covers only sender.send, not building the thumbnail.
      long durationNano = System.nanoTime() - startTime;
      markSent(request, bytes.length, durationNano);
    } catch (Exception e) {
      // For example, a request created 25 minutes ago is cancelled, while one created 30 seconds
      // ago is retried in ten seconds.
      if ((System.currentTimeMillis() - request.getCreatedTime())
          > RETRY_MAX_AGE_MILLIS) {
        markCancelled(request, e);
      } else {
        markRetry(request, e);
        scheduleRetry(request);
      }
    }
  }

  public void enqueue(String physicalAddress, String imageId, int width,
      int height) {
    SubmitRequestBuilder request =
        SubmitRequest.newBuilder();
    // The random id is also the name of the store file, so each later mark writes over this same
    // record.
    request.setId(UUID.randomUUID().toString());
    request.setCreatedTime(System.currentTimeMillis());
    // The next attempt is set to now, so scheduleRetry gives the minimum delay of 1 ms.
    request.setNextAttemptTime(System.currentTimeMillis());
    request.setAttemptCount(0);
    request.setPhysicalAddress(physicalAddress);
    request.setImageId(imageId);
    request.setWidth(width);
    request.setHeight(height);
    request.setStatus(SubmitStatus.PENDING);
    pending.add(request);
    try {
      queueStore.writeMessageBuilder(request.getId(), request);
    } catch (IOException e) {
      AppLog.logThrowable(e);
    }
    scheduleRetry(request);
  }

  private static String stackTraceOf(Throwable t) {
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));
    return w.toString();
  }

  private void markSending(SubmitRequestBuilder request) {
    request.setStatus(SubmitStatus.SENDING);
  }

  private void markSent(SubmitRequestBuilder request, int sizeBytes,
      long durationNano) {
    request.setStatus(SubmitStatus.SENT);
    request.setSentTime(System.currentTimeMillis());
    request.setSizeBytes(sizeBytes);
    request.setDurationNanos(durationNano);
    try {
      queueStore.writeMessageBuilder(request.getId(), request);
    } catch (IOException e) {
      AppLog.logThrowable(e);
    }
  }

  private void markCancelled(SubmitRequestBuilder request, Throwable e) {
    request.setError(stackTraceOf(e));
    request.setStatus(SubmitStatus.CANCELLED);
    try {
      queueStore.writeMessageBuilder(request.getId(), request);
    } catch (IOException writeError) {
      AppLog.logThrowable(writeError);
    }
  }

  /**
   * Uses the time since creation, not the attempt count: 30000 ms gives 10000 ms, and 300000 ms
   * gives 60000 ms.
   */
  private long backoffDelay(long millisSinceSubmit) {
    return millisSinceSubmit < BACKOFF_THRESHOLD_MILLIS
        ? 10 * 1000 // ten second
        : 60 * 1000; // one minute
  }

  private void markRetry(SubmitRequestBuilder request, Throwable e) {
    request.setStatus(SubmitStatus.PENDING);
    request.setAttemptCount(request.getAttemptCount() + 1);
    request.setError(stackTraceOf(e));
    long now = System.currentTimeMillis();
    request.setNextAttemptTime(now + backoffDelay(now - request.getCreatedTime()));
    try {
      queueStore.writeMessageBuilder(request.getId(), request);
    } catch (IOException writeError) {
      AppLog.logThrowable(writeError);
    }
  }

  private byte[] loadThumbnail(StoredImage image, int width, int height) {
    // Each side is capped at 1024 pixels, so a request for 2000 by 600 becomes 1024 by 600.
    width = Math.min(width, 1024);
    height = Math.min(height, 1024);
    // Decoded to cover width x height, then cut to that size around the centre.
    Bitmap decoded = ImageUtils.decodeFittedInside(image.getFile(), width, height);
    // The offsets centre the crop. A decode of 1365 by 1024 cut to 1024 by 1024 starts at x 170, y
    // 0.
    Bitmap cropped = Bitmap.createBitmap(decoded, (decoded.getWidth() - width) / 2,
        (decoded.getHeight() - height) / 2, width, height);
    // JPEG quality is 80. If copying metadata from the original file fails, the JPEG is sent
    // without it.
    byte[] jpeg = ImageUtils.compressToJpeg(cropped, 80);
    try {
      return MetadataWriter.writeMetadata(image.getFile(), jpeg);
    } catch (IOException e) {
      AppLog.logThrowable(e);
    }
    return jpeg;
  }

  private Action buildRequest(StoredImage storedImage, int width,
      int height) {
    ActionBuilder action =
        Action.newBuilder();
    PayloadBuilder importBuilder = Payload.newBuilder();
    // Sends the stored metadata with the local flag cleared, as AssetDownloadCallback does for
    // downloaded images.
    importBuilder.setMetadata(storedImage.getMetadata().toBuilder().setLocal(false));
    importBuilder.setData(ByteString.copyFrom(loadThumbnail(storedImage, width, height)));
    action.setType(ActionType.ACTION_NEW_PICTURE);
    action.setPayload(importBuilder);
    return action.build();
  }

  public void start() {
    // Loaded requests are scheduled only when a new executor is created. After a stop, the next
    // start schedules every request in pending that is still PENDING again.
    if (executor == null) {
      executor = Executors.newScheduledThreadPool(1);
      submitPending(pending);
    }
  }

  public void stop() {
    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }
  }
}
