package bumble.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (README: start command). It starts the
 * launcher activity and BumbleService the way Android does, follows the activities the app
 * opens, and prints what the resumed screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The cloud the app talks to is the stand-in on this machine (README: Stand-ins).
    bumble.cloud.CloudStandIn.start();
    // A device has an id from its first boot; Robolectric's has none until it is set.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
        Long.toHexString(new Random().nextLong()));
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    launch.setClassName(app, app.getPackageManager().queryIntentActivities(launch, 0)
        .get(0).activityInfo.name);
    Activity screen = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    Intent service;
    while ((service = shadowOf(app).getNextStartedService()) != null) {
      Robolectric.buildService(BumbleService.class, service).create()
          .startCommand(0, 1);
    }
    Intent next;
    while (screen.isFinishing() && (next = shadowOf(screen).getNextStartedActivity()) != null) {
      screen = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
    }
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("== " + screen.getClass().getSimpleName() + " ==");
    print(screen.getWindow().getDecorView());
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof Button) {
      System.out.println("[" + ((Button) view).getText() + "]"
          + (view.isEnabled() ? "" : " (disabled)"));
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
