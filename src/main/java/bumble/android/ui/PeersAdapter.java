/*
 * Serves PeersView's items list to the ListView by position, using the position as the row id.
 * getView ignores convertView and asks the item for a new view each time.
 */
package bumble.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class PeersAdapter extends BaseAdapter {
  final PeersView owner;

  PeersAdapter(PeersView owner) {
    this.owner = owner;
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

  public View getView(int position, View convertView, ViewGroup parent) {
    return ((ListItem) owner.items.get(position)).createView();
  }
}
