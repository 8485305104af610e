/*
 * Closes the invite-friends activity when the bound view is clicked, by calling finish on it.
 */
package bumble.android.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final InviteFriendsActivity activity;

  FinishClickListener(InviteFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
