/*
 * One row of the peers list; each implementation builds a fresh view for itself.
 */
package bumble.android.ui;

import android.view.View;

interface ListItem {
  public abstract View createView();
}
