/*
 * A Drawable that draws a file's bitmap from the loader's memory cache and, on a miss, asks the
 * loader to fetch it with setBitmap as the callback. The callback invalidates the drawable, so
 * draw runs again and now finds the bitmap in the cache. Each drawn bitmap is center-cropped into
 * the canvas area left inside the view's padding.
 */
package bumble.android.ui.slideshow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import common.android.AppLog;
import common.android.ImageUtils;

import java.io.File;

class LazyBitmapDrawable extends Drawable {
  final ImageLoader loader;
  private final File file;
  private final ImageView view;
  private Bitmap bitmap;

  public LazyBitmapDrawable(final ImageLoader loader, final File file, final ImageView view) {
    this.loader = loader;
    this.file = file;
    this.view = view;
  }

  /**
   * Invoked by name through reflection once the load completes; invalidateSelf schedules the
   * redraw that picks the bitmap up.
   */
  @common.event.Callback
  private void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    // The cache, not the value set by setBitmap, decides what is drawn, so a bitmap evicted since
    // delivery causes a new load.
    bitmap = (Bitmap) loader.memoryCache.get(file.getAbsolutePath());
    if (bitmap == null) {
      // Nothing is drawn on this pass; a miss while the file is already pending only registers
      // this drawable on the existing task.
      loader.load(file, this, "setBitmap");
    } else {
      int fitWidth = canvas.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
      int fitHeight = canvas.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
      // An oversized bitmap is only logged; it is still drawn, cropped to the fit area.
      if (bitmap.getWidth() > fitWidth || bitmap.getHeight() > fitHeight) {
        AppLog.logError("Bitmap too big: %d x %d > %d x %d", bitmap.getWidth(),
            bitmap.getHeight(), fitWidth, fitHeight);
      }
      Rect buffer = ImageUtils.cropCenter(bitmap, fitWidth, fitHeight);
      canvas.drawBitmap(bitmap, null, buffer, null);
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}
}
