package bumble.android.ui;

import java.util.TimerTask;

class HideThumbnailTask extends TimerTask {
  final LastThumbnail thumbnail;

  HideThumbnailTask(LastThumbnail thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override
  public void run() {
    // Runs on the timer thread. Clearing hideTask first shows that no hide is pending.
    thumbnail.hideTask = null;
    thumbnail.fadeOut();
  }
}
