// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Play Services; not served).
// Hands out trackers that keep their hits in memory and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
  private static GoogleAnalytics instance;

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  /** The configuration resource (xml/analytics) is not read: nothing is ever sent. */
  public Tracker newTracker(int configResId) {
    return new Tracker();
  }
}
