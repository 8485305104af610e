/*
 * Builds a section title row for the peers list by inflating the header layout and setting its
 * title text, such as "New" or "Friends".
 */
package bumble.android.ui;

import android.view.View;
import android.widget.TextView;

import bumble.android.R;

class HeaderItem implements ListItem {
  final PeersView owner;
  private final String title;

  public HeaderItem(PeersView owner, String title) {
    this.owner = owner;
    this.title = title;
  }

  public View createView() {
    View view = View.inflate(owner.getContext(), R.layout.list_header, null);
    ((TextView) view.findViewById(R.id.title)).setText(title);
    return view;
  }
}
