/*
 * An LRU cache of decoded bitmaps keyed by file path, sized in kilobytes, so the constructor's
 * limit is a kilobyte budget rather than an entry count.
 */
package bumble.android.ui.slideshow;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Caches Bitmaps.
 */
class BitmapCache extends LruCache {
  final ImageLoader owner;

  BitmapCache(ImageLoader owner, int size) {
    super(size);
    this.owner = owner;
  }

  @Override
  protected int sizeOf(Object key, Object value) {
    return sizeOfBitmap((String) key, (Bitmap) value);
  }

  protected int sizeOfBitmap(String file, Bitmap bitmap) {
    // Integer division truncates, so a 1500-byte bitmap counts as 1 and one under 1024 bytes
    // counts as 0.
    return bitmap.getByteCount() / 1024;
  }

}
