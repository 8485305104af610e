package common.android;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A thin wrapper for the android EditTextPreference, which
 * intercepts any dialog closing, and updates the summary to show the
 * current saved value as the summary
 */
public class EditTextPreference extends android.preference.EditTextPreference {

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Refreshes the displayed summary once the dialog has stored its text. Because getSummary
        // returns the text, any summary set elsewhere is not shown.
        setSummary(getSummary());
    }

    @Override
    public CharSequence getSummary() {
        return getText();
    }
}
