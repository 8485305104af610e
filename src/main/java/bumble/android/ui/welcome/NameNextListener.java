/*
 * Saves the name field's text to AppPreferences as typed, without trimming, then fires the name
 * page's presenter. NameView keeps this button disabled while the trimmed text is empty.
 */
package bumble.android.ui.welcome;

import android.view.View;

import bumble.android.ui.AppPreferences;

class NameNextListener implements View.OnClickListener {
    
    final NameView view; 
    
    NameNextListener(NameView view) {
        this.view = view;
    }
    
    @Override public void onClick(View v) {
        String photographerName = view.nameField.getText().toString();
        AppPreferences.getInstance(view.getContext()).setPhotographerName(photographerName);
        view.presenter.fire();
    }
}
