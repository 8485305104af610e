/*
 * Passes each click straight to the invite activity's shareInvite method; the listener keeps no
 * state of its own.
 */
package bumble.android.ui;

import android.view.View;

class ShareInviteClickListener implements View.OnClickListener {
  final InviteFriendsActivity activity;

  ShareInviteClickListener(InviteFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.shareInvite();
  }
}
