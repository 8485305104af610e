/*
 * Invite screen with a done button and an invite button. shareInvite builds a text/html
 * ACTION_SEND intent whose body links to the app's store page and is signed with the stored
 * photographer name, then opens a chooser.
 */
package bumble.android.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import bumble.android.R;

public class InviteFriendsActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with no parent; the button lookups run on this detached view before it becomes the
    // content view.
    View layout = View.inflate(this, R.layout.invite_friends_layout, null);

    Button doneButton = (Button) layout.findViewById(R.id.doneButton);
    doneButton.setOnClickListener(new FinishClickListener(this));

    Button inviteButton = (Button) layout.findViewById(R.id.inviteByEmailButton);
    inviteButton.setOnClickListener(new ShareInviteClickListener(this));

    setContentView(layout);
  }

  final void shareInvite() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/html");
    intent.putExtra(Intent.EXTRA_SUBJECT, "Check out Bumble");
    String photographerName = AppPreferences.getInstance(this).getPhotographerName();
    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Hello,<br/><br/>"
        + "I'd like to share pictures with you on Bumble. "
        + "To install Bumble, click here: <a href=\"https://play.google.com/store/apps/details?id=bumble.android\""
        + ">Install Bumble from Google Play</a>"
        + "<br/><br/>Happy bumbling,<br/>" + photographerName));
    // If no activity can take the chooser intent, a short toast is shown instead of letting the
    // exception escape.
    try {
      startActivity(Intent.createChooser(intent, "Invite friends..."));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    }
  }
}
