/*
 * Clicks the invite button of InviteFriendsActivity and checks that it starts a chooser wrapping
 * an HTML ACTION_SEND whose text ends with the photographer name. When no activity can take the
 * intent, a toast is shown instead, and the done button finishes the activity.
 */
package bumble.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import bumble.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite friends by email. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
  @Test
  public void inviteByEmail() {
    Application app = RuntimeEnvironment.getApplication();
    // This name is the signature at the end of the invite text.
    AppPreferences.getInstance(app).setPhotographerName("Ann Lee");
    InviteFriendsActivity activity =
        Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();

    activity.findViewById(R.id.inviteByEmailButton).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, invite.getAction());
    assertEquals("text/html", invite.getType());
    String text = invite.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
    assertTrue(text, text.contains("Install Bumble from Google Play"));
    assertTrue(text, text.trim().endsWith("Happy bumbling,\nAnn Lee"));

    // No app to take it: a toast says so.
    shadowOf(app).checkActivities(true);
    // With checkActivities on, starting an intent nothing resolves throws
    // ActivityNotFoundException, and the activity shows a toast in its place.
    activity.findViewById(R.id.inviteByEmailButton).performClick();
    assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

    activity.findViewById(R.id.doneButton).performClick();
    assertTrue(activity.isFinishing());
  }
}
