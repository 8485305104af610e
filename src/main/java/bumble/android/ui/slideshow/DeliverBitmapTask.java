/*
 * Finishes a load on the main thread by caching the bitmap under its file path, firing the task's
 * callbacks, then clearing its pending entry.
 */
package bumble.android.ui.slideshow;

import android.graphics.Bitmap;

class DeliverBitmapTask implements Runnable {
  final LoadTask task;
  private final Bitmap bitmap;

  DeliverBitmapTask(LoadTask task, Bitmap bitmap) {
    this.task = task;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    // Uses the same lock as load, so a caller never finds the file neither cached nor pending and
    // starts a second decode.
    synchronized (task.owner.pending) {
      task.owner.memoryCache.put(task.file.getAbsolutePath(), bitmap);
      task.callback.fire(bitmap);
      task.owner.pending.remove(task.file.getAbsolutePath());
    }
  }
}
