package bumble.android.ui.slideshow;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.google.common.collect.Maps;

import common.event.Subscriber;
import common.event.TwoArgEventBus;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images asynchronously, calls back to a method using reflection.  Also provides
 * a Drawable that can be passed to ImageViews to lazily load a Bitmap.
 */
public abstract class ImageLoader {
  public final TwoArgEventBus dispatcher = TwoArgEventBus.create();
  final LruCache memoryCache;
  /**
   * At most two files are decoded at the same time.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(2);
  /**
   * Handler() binds to the Looper of the constructing thread, so the loader must be created on a
   * Looper thread; bitmaps are delivered there.
   */
  Handler mainHandler = new Handler();
  Map pending = Maps.newHashMap();

  public static ImageLoader createSized(int width, int height) {
    return new SizedImageLoader(width, height);
  }

  public static ImageLoader createSquare(int size) {
    return new SquareImageLoader(size);
  }

  protected abstract Bitmap decode(File file);

  private static int maxCacheSize() {
    long max = Runtime.getRuntime().maxMemory();
    // One eighth of the heap, in kilobytes to match BitmapCache.sizeOfBitmap. Example: a 64 MB
    // heap gives 67108864 / 1024 / 8 = 8192 KB.
    return (int) (max / 1024 / 8);
  }

  public ImageLoader() {
    memoryCache = new BitmapCache(this, maxCacheSize());
  }

  /**
   * Load the given file if it isn't cached and pass the resulting Bitmap to the given method
   * listener by reflection.  Avoids unnecessary work if a listener is already pending for that
   * file.
   */
  public void load(File file, Object listeningObject, String methodName) {
    // All access to pending and the cache here shares this lock with DeliverBitmapTask, so a file
    // is either cached or has one pending task.
    synchronized (pending) {
      String key = file.getAbsolutePath();

      Bitmap cached = (Bitmap) memoryCache.get(key);
      if (cached != null) {
        // A cache hit calls the listener at once on the calling thread; methodName must name a
        // method on listeningObject.
        Subscriber method = Subscriber.create(listeningObject, methodName);
        method.invoke(cached);
        return;
      }

      // Only one LoadTask is queued per absolute path; later callers attach to the same task's
      // callback.
      LoadTask task = (LoadTask) pending.get(key);
      if (task == null) {
        task = new LoadTask(this, file);
        task.callback.register(listeningObject, methodName);
        pending.put(key, task);
        executor.execute(task);
      } else {
        task.callback.register(listeningObject, methodName);
      }
    }
  }

  /**
   * Return a drawable that loads the image when it is first drawn and updates itself when the
   * asynchronous loading completes.
   */
  public Drawable drawableFor(final File file, final ImageView view) {
    return new LazyBitmapDrawable(this, file, view);
  }

  /** Preload these files */
  public void preload(List files) {
    // Preloads register no listener; files already cached or pending are skipped.
    synchronized (pending) {
      Iterator fileItor = files.iterator();
      while (fileItor.hasNext()) {
        File file = (File) fileItor.next();
        String key = file.getAbsolutePath();
        if (memoryCache.get(key) != null) continue;
        if (pending.containsKey(key)) continue;
        LoadTask loader = new LoadTask(this, file);
        pending.put(key, loader);
        executor.execute(loader);
      }
    }
  }

  /** Cancel loading of the given file. */
  public void cancel(File file) {
    synchronized (pending) {
      // Removing the entry lets a later load queue a fresh task. The flag only stops a task that
      // has not started decoding yet.
      LoadTask task = (LoadTask) pending.remove(file.getAbsolutePath());
      if (task != null) {
        task.cancel();
      }
    }
  }
}
