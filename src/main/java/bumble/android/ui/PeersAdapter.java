package bumble.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class PeersAdapter extends BaseAdapter {
  final PeersView owner;

  PeersAdapter(PeersView peersview) {
    super();
    owner = peersview;
  }

  public int getCount() {
    return owner.items.size();
  }

  public Object getItem(int i) {
    return owner.items.get(i);
  }

  public long getItemId(int i) {
    return i;
  }

  /**
   * convertView is ignored and a new view is built each time. getItemId returns the position, so
   * ids are not stable across rebuilds.
   */
  public View getView(int i, View view, ViewGroup viewgroup) {
    return ((ListItem) owner.items.get(i)).createView();
  }
}
