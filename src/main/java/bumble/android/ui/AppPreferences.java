/*
 * Wraps the app's default SharedPreferences with typed getters and setters for the photographer
 * name, camera and notification options, and per-peer share decisions stored under "shareWith."
 * plus the peer id. Every call re-reads the default preferences, so separate instances see the
 * same data. Once registerListener is called, a change to the name or the streaming flag is turned
 * into an app broadcast through PreferenceChangeListener.
 */
package bumble.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

public class AppPreferences {
  /**
   * Returns a new wrapper on each call; it holds no state beyond the context, so this is cheap.
   */
  public static AppPreferences getInstance(Context context) {
    return new AppPreferences(context);
  }

  private final Context context;

  private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = 
      new PreferenceChangeListener(this);

  public AppPreferences(Context context) {
    this.context = context;
  }

  private SharedPreferences preferences() {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
  
  public String getPhotographerName() {
    return preferences().getString("photographerName", "");
  }
  
  public void setPhotographerName(String name) {
    // commit() writes synchronously, so a read right after this call sees the new name.
    preferences().edit().putString("photographerName", name).commit();
  }

  public boolean isStreamAndroidCamera() {
    return preferences().getBoolean("streamAndroidCamera", false);
  }
  
  public void setStreamAndroidCamera(boolean enabled) {
    preferences().edit().putBoolean("streamAndroidCamera", enabled).commit();
  }

  public boolean isNotifications() {
    return preferences().getBoolean("notifications", true);
  }

  public String getFlashMode() {
    return preferences().getString("flashMode", "auto");
  }
  
  public void setFlashMode(String flashMode) {
    preferences().edit().putString("flashMode", flashMode).commit();
  }
  
  public boolean isUseBackCamera() {
    return preferences().getBoolean("useBackCamera", true);
  }
  
  public void setUseBackCamera(boolean backCamera) {
    preferences().edit().putBoolean("useBackCamera", backCamera).commit();
  }

  /**
   * Reads the name back from storage, so the broadcast carries the value just committed.
   */
  final void broadcastNameChanged() {
    Intent intent = new Intent("bumble.android.ACTION_FULLNAME_CHANGED");
    intent.putExtra("bumble.android.EXTRA_FULLNAME", getPhotographerName());
    context.sendBroadcast(intent);
  }

  void broadcastStreamChanged(boolean enabled) {
    Intent intent = new Intent("bumble.android.ACTION_STREAM_ANDROID_CAMERA_CHANGED");
    intent.putExtra("bumble.android.EXTRA_IS_ANDROID_CAMERA_STREAMING", enabled);
    context.sendBroadcast(intent);
  }
  
  public void registerListener() {
    preferences().registerOnSharedPreferenceChangeListener(preferenceListener);
  }

  public void unregisterListener() {
    preferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
  }

  public boolean hasShareSetting(String userId) {
    return preferences().contains("shareWith." + userId);
  }

  /**
   * The default is returned only when no key exists, so callers can pass null to tell "never
   * decided" apart from an explicit false; the inner false default is not reached.
   */
  public Boolean getShareSetting(String userId, Boolean defaultValue) {
    return hasShareSetting(userId) ?
        Boolean.valueOf(preferences().getBoolean("shareWith." + userId, false)) :
          defaultValue;
  }
  
  public void setShareSetting(String userId, boolean shareWith) {
    preferences().edit().putBoolean("shareWith." + userId, shareWith).commit();
  }

  /**
   * Collects the peer ids, taken from the key after "shareWith.", whose stored setting is true.
   * For keys "shareWith.a" set true and "shareWith.b" set false the result is ["a"].
   */
  public List getSharedPeerNames() {
    List names = com.google.common.collect.Lists.newArrayList();
    for (String key : preferences().getAll().keySet()) {
      if (key.startsWith("shareWith.")) {
        String deviceId = key.substring("shareWith.".length());
        if (getShareSetting(deviceId, false)) {
          names.add(deviceId);
        }
      }
    }

    return names;
  }
}
