package bumble.android.ui;

import android.view.View;
import android.widget.TextView;

class TextItem implements ListItem {
  final PeersView owner;
  private final String text;

  public TextItem(PeersView owner, String text) {
    super();
    this.owner = owner;
    this.text = text;
  }

  public View createView() {
    TextView textview = new TextView(owner.getContext());
    // Full width (-1) with wrap-content height (-2) lets long text span several lines.
    textview.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, -2));
    textview.setText(text);
    return textview;
  }
}
