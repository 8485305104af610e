/*
 * Loads each followed link in the same WebView; returning true keeps the system from opening it
 * elsewhere.
 */
package bumble.android.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SettingsWebViewClient extends WebViewClient {

  final SettingsActivity settingsActivity;

  SettingsWebViewClient(SettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
