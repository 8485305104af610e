/*
 * Click listener that ignores the clicked view and asks its LastThumbnail to open the picture
 * stream.
 */
package bumble.android.ui;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
  final LastThumbnail thumbnail;

  ThumbnailClickListener(LastThumbnail thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override
  public void onClick(View view) {
    thumbnail.openStream();
  }
}
