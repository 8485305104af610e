/*
 * On Ok, stores the typed name as the photographer name, copies it to the in-memory peer and
 * rebinds the row so the new name shows without a reload, then hides the keyboard the dialog
 * forced open.
 */
package bumble.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

class NameConfirmListener implements android.content.DialogInterface.OnClickListener {
  final PeerItem item;
  private final EditText input;
  private final Peer peer;
  private final RelativeLayout view;

  NameConfirmListener(PeerItem item, EditText input, Peer peer, RelativeLayout view)
  {

    this.item = item;
    this.input = input;
    this.peer = peer;
    this.view = view;
  }

  public void onClick(DialogInterface dialog, int which) {
    String name = input.getText().toString();
    // With the preference listener registered, this commit also triggers the name-changed
    // broadcast.
    AppPreferences.getInstance(item.owner.getContext()).setPhotographerName(name);
    peer.name = name;
    item.bindView(peer, view);

    ((InputMethodManager) item.owner.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE))
    .hideSoftInputFromWindow(input.getWindowToken(), 0);
  }
}
