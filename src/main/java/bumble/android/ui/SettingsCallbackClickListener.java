/*
 * On a preference click, shows the privacy policy from the settings activity and returns false, so
 * the click counts as not handled.
 */
package bumble.android.ui;

import android.preference.Preference;

class SettingsCallbackClickListener implements Preference.OnPreferenceClickListener {

  final SettingsActivity settingsActivity;

  SettingsCallbackClickListener(SettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsActivity.showPrivacyPolicy();
    return false;
  }
}
