/*
 * Handles the keyboard's done action on the name field. The text is saved to AppPreferences every
 * time, even when blank, but the page's presenter fires only when the trimmed name is non-empty.
 */
package bumble.android.ui.welcome;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import bumble.android.ui.AppPreferences;

class NameEditorListener implements TextView.OnEditorActionListener {
    
    final NameView view;
    
    NameEditorListener(NameView view) {
        this.view = view;
    }
    
    @Override public boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String photographerName = view.nameField.getText().toString();
			AppPreferences.getInstance(view.getContext()).setPhotographerName(photographerName);
            if (!photographerName.trim().isEmpty()) {
                // Firing is posted to the view's Handler rather than called here, so the page
                // change runs after this editor callback has returned.
                view.handler.post(new NameSubmitTask(this));
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
