package bumble.android.ui;

class HideThumbnailTask implements Runnable {
  final LastThumbnail thumbnail;

  HideThumbnailTask(LastThumbnail thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override
  public void run() {
    // Runs on the UI thread. Clearing hideTask first shows that no hide is pending.
    thumbnail.hideTask = null;
    thumbnail.fadeOut();
  }
}
