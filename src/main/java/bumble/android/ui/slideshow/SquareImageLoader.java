/*
 * Decodes each file to fit within size by size, then crops it to a square, so every thumbnail
 * matches a square grid cell of that edge length.
 */
package bumble.android.ui.slideshow;

import android.graphics.Bitmap;

import common.android.ImageUtils;

import java.io.File;

/**
 * Load an image.  Squares off the resulting image.
 */
class SquareImageLoader extends ImageLoader {
  private final int size;

  SquareImageLoader(int size) {
    this.size = size;
  }

  @Override
  protected Bitmap decode(File file) {
    Bitmap bitmap = ImageUtils.decodeFittedInside(file, size, size);
    bitmap = ImageUtils.cropToSquare(bitmap);
    return bitmap;
  }
}
