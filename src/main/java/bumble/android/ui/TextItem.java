/*
 * Builds a plain text row for the peers list, used for the prompt under the New header.
 */
package bumble.android.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

class TextItem implements ListItem {
  final PeersView owner;
  private final String text;

  public TextItem(PeersView owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  public View createView() {
    TextView textview = new TextView(owner.getContext());
    // Full width with wrap-content height lets long text span several lines.
    textview.setLayoutParams(new AbsListView.LayoutParams(
        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    // The view gets no padding or style of its own, so the text uses TextView defaults.
    textview.setText(text);
    return textview;
  }
}
