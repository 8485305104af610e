/*
 * Re-checks the name page's next button after every edit, so the button is enabled only while the
 * trimmed text is non-empty. The before and during callbacks do nothing.
 */
package bumble.android.ui.welcome;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {

    final NameView view;
    
    NameTextWatcher(NameView view) {
        this.view = view;
    }
    
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void afterTextChanged(Editable s) {
        view.updateNextButton();
    }
}
