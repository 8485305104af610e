/*
 * Decodes one file on a loader worker thread and posts the bitmap to the main thread for delivery.
 * Cancelling only stops a task that has not yet begun decoding.
 */
package bumble.android.ui.slideshow;

import android.graphics.Bitmap;

import com.google.common.base.Preconditions;

import common.android.AppLog;
import common.event.OneArgEventBus;

import java.io.File;

class LoadTask implements Runnable {
  final ImageLoader owner;
  final File file;
  final OneArgEventBus callback;
  private volatile boolean cancelled;

  public LoadTask(ImageLoader owner, File file) {
    this.owner = owner;
    callback = OneArgEventBus.create();
    // The file must be a regular file; otherwise construction throws IllegalArgumentException
    // inside load or preload.
    Preconditions.checkArgument(file.isFile());
    this.file = file;
  }

  public void cancel() {
    cancelled = true;
  }

  @Override
  public void run() {
    if (cancelled) return;
    Bitmap bitmap = owner.decode(file);
    // A failed decode drops the pending entry, so a later load of the same file starts a fresh
    // task.
    if (bitmap == null) {
      owner.pending.remove(file.getAbsolutePath());
      AppLog.logThrowable(new NullPointerException());
    } else {
      owner.mainHandler.post(new DeliverBitmapTask(this, bitmap));
    }
  }
}
