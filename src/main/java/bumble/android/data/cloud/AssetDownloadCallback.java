/*
 * Receives the bytes of one downloaded JPEG asset. If the image store has no image with the
 * asset's id, it imports the bytes as a non-local Payload whose Profile metadata is copied from
 * the Asset, then fires the Asset on the manager's event bus. Every call counts the shared
 * CompletionCounter down exactly once, whether the bytes are null, the image already exists or the
 * import throws, so the count set up by AssetListHandler always advances.
 */
package bumble.android.data.cloud;

import bumble.assets.proto.Asset;
import bumble.message.Payload;
import bumble.message.PayloadBuilder;
import bumble.message.Profile;
import bumble.message.ProfileBuilder;

import com.google.protobuf.ByteString;

import common.codec.ResultCallback;

class AssetDownloadCallback implements ResultCallback {
  private final Asset asset;
  final AssetListHandler handler;
  private final CompletionCounter result;

  AssetDownloadCallback(AssetListHandler handler, CompletionCounter result,
      Asset asset) {
    this.handler = handler;
    this.result = result;
    this.asset = asset;
  }

  @Override
  public void onResult(Object object) {
    byte[] jpegBytes = (byte[]) object;
    handleDownload(jpegBytes);
  }

  public void handleDownload(byte[] jpegBytes) {
    // Null comes from DownloadCallback when the request failed; the asset is skipped but still
    // counted.
    if (jpegBytes == null) {
      result.countDown();
    } else {
      try {
        synchronized (handler.manager.imageStore) {
          // The check is repeated under the store lock because another download with the same id
          // may have imported it since AssetListHandler scanned the list.
          if (handler.manager.imageStore.getImage(asset.getId()) == null) {
            // Import the downloaded asset so that it shows up locally.
            PayloadBuilder importImage =
                Payload.newBuilder();
            ProfileBuilder
                profileBuilder = Profile.newBuilder();
            profileBuilder.setUserId(asset.getId());
            profileBuilder.setMimeType("image/jpeg");
            profileBuilder.setTimestamp(asset.getTimestamp());
            profileBuilder.setPhotographerName(asset.getDeviceName());
            profileBuilder.setLocal(false);
            profileBuilder.setDeviceId(asset.getDeviceId());
            importImage.setMetadata(profileBuilder.build());
            importImage.setData(ByteString.copyFrom(jpegBytes));
            handler.manager.imageStore.importFromDownload(importImage.build());
            handler.manager.eventBus.fire(asset);
          }
        }
      } finally {
        // The count-down is in finally so that an exception from the import still counts this
        // asset.
        result.countDown();
      }
    }
  }
}
