package bumble.android.ui.slideshow;

import android.graphics.Bitmap;

import common.android.ImageUtils;

import java.io.File;

/**
 * Load an image fitted to the given width and height.
 */
class SizedImageLoader extends ImageLoader {
  private final int width, height;
  
  SizedImageLoader(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  protected Bitmap decode(File file) {
    // The bitmap is fitted to the width and height given at construction.
    return ImageUtils.decodeFitted(file, width, height);
  }
}
