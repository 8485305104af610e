package bumble.android.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

class DividerItem implements ListItem {
  final PeersView owner;

  DividerItem(PeersView owner) {

    this.owner = owner;
  }

  /**
   * Full-width, one-pixel opaque gray line, standing in for the list dividers PeersView
   * disables.
   */
  public View createView() {
    RelativeLayout layout = new RelativeLayout(owner.getContext());
    layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
    layout.setBackgroundColor(0xffaaaaaa);
    return layout;
  }
}
