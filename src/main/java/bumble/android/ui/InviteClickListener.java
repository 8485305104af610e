/*
 * Starts InviteFriendsActivity from the context passed in when clicked; PeersView attaches it to
 * its invite button.
 */
package bumble.android.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class InviteClickListener implements android.view.View.OnClickListener {
  final PeersView owner;
  private final Context context;

  InviteClickListener(PeersView owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  public void onClick(View view) {
    context.startActivity(new Intent(context, 
        InviteFriendsActivity.class));
  }
}
