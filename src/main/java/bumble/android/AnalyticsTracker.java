/*
 * Sends usage hits to Google Analytics through one Tracker configured from the R.xml.analytics
 * resource. The screen name is fixed once in the constructor, so sendScreenView always reports
 * that screen. Each event method sends a hit under the shared "default_category" with its own
 * action string.
 */
package bumble.android;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {
  private final Tracker tracker;

  public AnalyticsTracker(Context context) {
    GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
    tracker = analytics.newTracker(R.xml.analytics);
    // Takes the class name of the context passed in, so a tracker built by the service reports the
    // service's class as the screen.
    tracker.setScreenName(context.getClass().getName());
  }

  public void sendScreenView() {
    tracker.send(new HitBuilders.AppViewBuilder().build());
  }

  public void sendTookBumblePhoto() {
    tracker.send(new HitBuilders.EventBuilder()
        .setCategory("default_category")
        .setAction("took_photo_from_bumble").build());
  }

  public void sendTookNativePhoto() {
    tracker.send(new HitBuilders.EventBuilder()
        .setCategory("default_category")
        .setAction("took_photo_from_native").build());
  }

  public void sendReceivedPhoto() {
    tracker.send(new HitBuilders.EventBuilder()
        .setCategory("default_category")
        .setAction("received_photo").build());
  }

  public void sendBluetoothReset() {
    tracker.send(new HitBuilders.EventBuilder()
        .setCategory("default_category")
        .setAction("bt_reset").build());
  }
}
