/*
 * On a preference click, starts sending feedback and returns true, marking the click as handled.
 */
package bumble.android.ui;

import android.preference.Preference;

class SettingsTermsClickListener implements Preference.OnPreferenceClickListener {

  final SettingsActivity settingsActivity;

  SettingsTermsClickListener(SettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsActivity.sendFeedback();
    return true;
  }
}
