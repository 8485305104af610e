/*
 * On Cancel, hides the soft keyboard that showRenameDialog forced open, using the input field's
 * window token; the stored name is left untouched.
 */
package bumble.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class NameCancelListener implements android.content.DialogInterface.OnClickListener {
  final PeerItem item;

  private final EditText input;

  NameCancelListener(PeerItem item, EditText input) {
    this.item = item;
    this.input = input;
  }

  public void onClick(DialogInterface dialog, int which) {
    ((InputMethodManager) item.owner.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE))
    .hideSoftInputFromWindow(input.getWindowToken(),
        0);
  }
}
