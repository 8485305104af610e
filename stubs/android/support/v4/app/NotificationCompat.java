// Stand-in for android.support.v4.app.NotificationCompat (support library v4; no jar is served).
// Builder, BigPictureStyle and BigTextStyle over android.app.Notification.Builder; on API 26+
// every notification is posted on one channel, which the Builder creates when it is missing.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {
  static final String CHANNEL_ID = "default";

  public static class Builder {
    private final Notification.Builder builder;

    /**
     * Unlike the support library's Builder(Context), which sets no channel, this stub creates one
     * on API 26 and up: a "default" channel, importance default, named by the app label, used for
     * every notification.
     */
    @SuppressWarnings("deprecation")
    public Builder(Context context) {
      if (Build.VERSION.SDK_INT >= 26) {
        NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
          CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
          manager.createNotificationChannel(
              new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        builder = new Notification.Builder(context, CHANNEL_ID);
      } else {
        builder = new Notification.Builder(context);
      }
    }

    public Builder setSmallIcon(int icon) {
      builder.setSmallIcon(icon);
      return this;
    }

    public Builder setContentTitle(CharSequence title) {
      builder.setContentTitle(title);
      return this;
    }

    public Builder setContentText(CharSequence text) {
      builder.setContentText(text);
      return this;
    }

    public Builder setContentIntent(PendingIntent intent) {
      builder.setContentIntent(intent);
      return this;
    }

    public Builder setDeleteIntent(PendingIntent intent) {
      builder.setDeleteIntent(intent);
      return this;
    }

    public Builder setNumber(int number) {
      builder.setNumber(number);
      return this;
    }

    public Builder setOngoing(boolean ongoing) {
      builder.setOngoing(ongoing);
      return this;
    }

    public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
      builder.setOnlyAlertOnce(onlyAlertOnce);
      return this;
    }

    public Builder setAutoCancel(boolean autoCancel) {
      builder.setAutoCancel(autoCancel);
      return this;
    }

    public Builder setLargeIcon(Bitmap icon) {
      builder.setLargeIcon(icon);
      return this;
    }

    /**
     * The support library accepts a null style; this stub reads style.platformStyle and so throws
     * NullPointerException when style is null.
     */
    public Builder setStyle(Style style) {
      builder.setStyle(style.platformStyle);
      return this;
    }

    @SuppressWarnings("deprecation")
    public Builder setSound(Uri sound) {
      builder.setSound(sound);
      return this;
    }

    @SuppressWarnings("deprecation")
    public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
      builder.addAction(icon, title, intent);
      return this;
    }

    public Notification build() {
      return builder.build();
    }
  }

  public abstract static class Style {
    final Notification.Style platformStyle;

    Style(Notification.Style platformStyle) {
      this.platformStyle = platformStyle;
    }
  }

  public static class BigPictureStyle extends Style {
    private final Notification.BigPictureStyle style;

    public BigPictureStyle() {
      this(new Notification.BigPictureStyle());
    }

    private BigPictureStyle(Notification.BigPictureStyle style) {
      super(style);
      this.style = style;
    }

    public BigPictureStyle bigPicture(Bitmap picture) {
      style.bigPicture(picture);
      return this;
    }

    public BigPictureStyle bigLargeIcon(Bitmap icon) {
      style.bigLargeIcon(icon);
      return this;
    }

    public BigPictureStyle setBigContentTitle(CharSequence title) {
      style.setBigContentTitle(title);
      return this;
    }

    public BigPictureStyle setSummaryText(CharSequence text) {
      style.setSummaryText(text);
      return this;
    }
  }

  public static class BigTextStyle extends Style {
    private final Notification.BigTextStyle style;

    public BigTextStyle() {
      this(new Notification.BigTextStyle());
    }

    private BigTextStyle(Notification.BigTextStyle style) {
      super(style);
      this.style = style;
    }

    public BigTextStyle bigText(CharSequence text) {
      style.bigText(text);
      return this;
    }
  }
}
