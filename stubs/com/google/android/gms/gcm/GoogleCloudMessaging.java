// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (Play Services; GCM is shut down).
// register gives a registration id made on this machine from the app, the device and the sender
// ids; getMessageType reads the received intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleCloudMessaging {
  private final Context context;

  private GoogleCloudMessaging(Context context) {
    this.context = context;
  }

  /** A new handle each time; it keeps no state besides the context. */
  public static GoogleCloudMessaging getInstance(Context context) {
    Context app = context.getApplicationContext();
    return new GoogleCloudMessaging(app != null ? app : context);
  }

  /** The same app, device and senders always get the same id. */
  public String register(String... senderIds) throws IOException {
    if (senderIds == null || senderIds.length == 0) {
      throw new IllegalArgumentException("No senderIds");
    }
    String androidId =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    String seed = context.getPackageName() + "|" + androidId + "|" + String.join(",", senderIds);
    return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
  }

  /** "gcm" for a plain message; null for an intent that is not a received message. */
  public String getMessageType(Intent intent) {
    if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
      return null;
    }
    String messageType = intent.getStringExtra("message_type");
    return messageType != null ? messageType : "gcm";
  }
}
