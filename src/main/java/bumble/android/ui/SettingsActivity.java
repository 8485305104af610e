/*
 * Preference screen built from the settings XML resource. onCreate wires click listeners on the
 * feedback, terms and privacy entries. It also reopens a terms or privacy web dialog that was open
 * before recreation, fills in the app version and shows CloudRadar.lastKey when present. The open
 * dialog is tracked in openedDialog and saved by ordinal, and the preferences listener is
 * registered only while resumed.
 */
package bumble.android.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Toast;

import bumble.android.R;
import bumble.android.data.cloud.CloudRadar;

/** User asked to see app settings. */
public class SettingsActivity extends PreferenceActivity {
  private AppPreferences prefs;

  /**
   * Set after a terms or privacy dialog is shown; null means there is nothing to reopen after
   * recreation.
   */
  LegalDocument openedDialog;

  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);

    PreferenceManager preferences = getPreferenceManager();
    // Multi-process mode makes shared preferences reload values written by other processes instead
    // of relying on this process's cache.
    preferences.setSharedPreferencesMode(MODE_MULTI_PROCESS);

    Preference feedback = findPreference("sendFeedback");
    feedback.setOnPreferenceClickListener(new SettingsTermsClickListener(this));

    Preference terms = findPreference("terms");
    terms.setOnPreferenceClickListener(new SettingsPrivacyClickListener(this));

    Preference privacyPolicy = findPreference("privacyPolicy");
    privacyPolicy.setOnPreferenceClickListener(new SettingsCallbackClickListener(this));

    prefs = AppPreferences.getInstance(this);

    // Reopen the dialog that was showing before the activity was recreated.
    if (savedInstanceState != null && savedInstanceState.containsKey("openedDialog")) {
      // The saved ordinal indexes LegalDocument.values(); constants other than the two handled
      // cases reopen nothing.
      LegalDocument documentType = LegalDocument.values()[savedInstanceState.getInt("openedDialog")];
      switch (documentType) {
        case TERMS_OF_USE:
          showTermsOfUse();
          break;
        case PRIVACY_POLICY:
          showPrivacyPolicy();
          break;
      }
    }

    Preference version = findPreference("version");
    String description;
    try {
      PackageInfo packageInfo = getPackageManager()
          .getPackageInfo(getPackageName(), 0);
      // The title is replaced only when package info is found; on NameNotFoundException the XML
      // title stays and the summary reads Unknown version.
      description = "Version " + packageInfo.versionName;
      version.setTitle(description);
      version.setSummary("Bumble \u2122 - patent pending");
    } catch (PackageManager.NameNotFoundException e) {
      version.setSummary("Unknown version");
    }

    // lastKey is static, so the title shows whatever key was last recorded in this process.
    if (CloudRadar.lastKey != null) {
      Preference bucketIdPref = findPreference("bucketId");
      bucketIdPref.setTitle(CloudRadar.lastKey.toString());
    }
  }

  @Override
  protected void onSaveInstanceState(android.os.Bundle outState) {
    super.onSaveInstanceState(outState);
    if (openedDialog != null) {
      // Stored only while a dialog is recorded, which is why onCreate checks containsKey before
      // reading.
      outState.putInt("openedDialog", openedDialog.ordinal());
    }
  }

  /**
   * Opens an email to send feedback.
   */
  final void sendFeedback() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    // The message/rfc822 type asks the chooser for email-capable apps; the catch handles the case
    // where none can start.
    intent.setType("message/rfc822");
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@photoshare.example"});
    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Bumble");
    intent.putExtra(Intent.EXTRA_TEXT, "Dear Bumble,\n\n");
    try {
      startActivity(Intent.createChooser(intent, "Send feedback..."));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    }
  }

  final void showTermsOfUse() {
    showWebDialog("Terms of Use", "http://www.photoshare.example/terms.html");
    // Recorded after showing, so restoring through showTermsOfUse records it again.
    openedDialog = LegalDocument.TERMS_OF_USE;
  }

  final void showPrivacyPolicy() {
    showWebDialog("Privacy Policy", "http://www.photoshare.example/privacy.html");
    openedDialog = LegalDocument.PRIVACY_POLICY;
  }

  private void showWebDialog(String title, String url) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    WebView web = new WebView(this);
    web.loadUrl(url);
    web.setWebViewClient(new SettingsWebViewClient(this));
    builder.setView(web);
    builder.setNegativeButton("Close", new SettingsDialogClickListener(this));
    builder.show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with unregisterListener in onPause.
    prefs.registerListener();
  }

  @Override
  protected void onPause() {
    super.onPause();
    prefs.unregisterListener();
  }

  public static String getAndroidId(Context context) {
    // Returns the device's Settings.Secure ANDROID_ID string for the given context.
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
