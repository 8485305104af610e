/*
 * When the service connects, stops discovery, updates the peer display and asks about the first
 * device without a share setting. It also shows the first stored image as the last thumbnail.
 */
package bumble.android.ui;

import android.content.ComponentName;
import android.os.IBinder;
import android.view.View;

import bumble.android.BumbleServiceConnection;
import bumble.android.data.StoredImage;

class CameraServiceConnection extends BumbleServiceConnection {
  final CameraView cameraView;

  /**
   * Connects to Bumble service.
   */
  CameraServiceConnection(CameraView cameraView) {
    this.cameraView = cameraView;
  }

  @Override public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    super.onServiceConnected(componentName, iBinder);
    stopDiscovery();
    cameraView.refreshPeers();
    cameraView.showPendingShare();

    StoredImage lastPicture =
        (StoredImage) com.google.common.collect.Iterables.getFirst(cameraView.pictureStore.listImages(), null);
    // getFirst gives null for an empty store, which hides the thumbnail with INVISIBLE while
    // keeping its space in the layout.
    cameraView.lastThumbnail.setVisibility(lastPicture == null ? View.INVISIBLE : View.VISIBLE);
    if (lastPicture != null) {
      cameraView.lastThumbnail.setImageDrawable(cameraView.thumbnailLoader.drawableFor(
          lastPicture.getFile(),
          cameraView.lastThumbnail
      ));
    }
  }
}
