/*
 * Turns changes to the photographer name or the streaming flag into app broadcasts through
 * AppPreferences; changes to any other key, such as share settings, are ignored.
 */
package bumble.android.ui;

import android.content.SharedPreferences;

class PreferenceChangeListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
  final AppPreferences owner;

  PreferenceChangeListener(AppPreferences owner) {
    this.owner = owner;
  }

  public void onSharedPreferenceChanged(SharedPreferences 
      preferences, String key) {
    if ("photographerName".equals(key)) {
      owner.broadcastNameChanged();
    } else if ("streamAndroidCamera".equals(key)) {
      owner.broadcastStreamChanged(owner.isStreamAndroidCamera());
    }
  }
}
