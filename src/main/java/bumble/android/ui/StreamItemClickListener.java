/*
 * A tapped stream item is read from the slideshow adapter as a StoredImage, and a slideshow starts
 * for the user id in its metadata.
 */
package bumble.android.ui;

import android.view.View;
import android.widget.AdapterView;

import bumble.android.data.StoredImage;

class StreamItemClickListener implements AdapterView.OnItemClickListener {

  final StreamActivity streamActivity;

  StreamItemClickListener(StreamActivity streamActivity) {
    this.streamActivity = streamActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    StoredImage picture =
        (StoredImage) streamActivity.slideshowView.getAdapter().getItem(position);
    streamActivity.startSlideshow(picture.getMetadata().getUserId());
  }
}
