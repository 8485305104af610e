package bumble.android.ui;

import android.preference.Preference;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {

  final SettingsActivity settingsActivity;

  FeedbackClickListener(SettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsActivity.sendFeedback();
    return true;
  }
}
