/*
 * Collects a device id and push tokens for a SetPushTokenRequest, records each field's presence as
 * a bit, and passes the values and bits to the message in build. Only the device id and the
 * Android token have setters. The other two fields are filled only by merging from a message or
 * from a parsed stream.
 */
package bumble.assets.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * Bits as in SetPushTokenRequest: 1 deviceId, 2 deviceIdBytes, 4 androidGcmToken, 8
 * prodIosApnToken.
 */
public final class SetPushTokenRequestBuilder extends GeneratedMessage.Builder<SetPushTokenRequestBuilder> {
  private int bitField0;
  private Object deviceId = "";
  private ByteString deviceIdBytes = ByteString.EMPTY;
  private Object prodIosApnToken = "";
  /**
   * Holds the Android token as UTF-8 bytes: setAndroidGcmToken encodes its String, while a merge
   * copies the other message's bytes as they are.
   */
  private ByteString androidGcmTokenBytes = ByteString.EMPTY;

  private SetPushTokenRequestBuilder() {
  }

  static SetPushTokenRequestBuilder newBuilder() {
    return new SetPushTokenRequestBuilder();
  }

  public SetPushTokenRequestBuilder setDeviceId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 1;
    deviceId = value;
    return this;
  }

  /**
   * The String is encoded to UTF-8 here, so "ab" becomes two bytes; the presence bit is 4, not 2,
   * because 2 belongs to deviceIdBytes.
   */
  public SetPushTokenRequestBuilder setAndroidGcmToken(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 4;
    androidGcmTokenBytes = ByteString.copyFromUtf8(value);
    return this;
  }

  public SetPushTokenRequestBuilder mergeFrom(SetPushTokenRequest other) {
    // A merge from the shared default instance returns at once and leaves every field and bit
    // unchanged.
    if (other == SetPushTokenRequest.getDefaultInstance()) return this;
    if (other.hasDeviceId()) {
      bitField0 |= 1;
      deviceId = other.getDeviceId();
    }
    if (other.hasDeviceIdBytes()) {
      bitField0 |= 2;
      deviceIdBytes = other.getDeviceIdBytes();
    }
    // The source's token is stored straight into the byte field, so it keeps the source's byte
    // form and is not re-encoded.
    if (other.hasAndroidGcmToken()) {
      bitField0 |= 4;
      androidGcmTokenBytes = other.getAndroidGcmToken();
    }
    if (other.hasProdIosApnToken()) {
      bitField0 |= 8;
      prodIosApnToken = other.getProdIosApnToken();
    }
    return this;
  }

  @Override
  public SetPushTokenRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return mergeFrom(
        SetPushTokenRequest.PARSER.parsePartialFrom(input, extensionRegistry));
  }

  /**
   * Field values and bits are copied across unchanged; the builder keeps them and can be built
   * again.
   */
  public SetPushTokenRequest build() {
    SetPushTokenRequest result = new SetPushTokenRequest(this);
    result.deviceId = deviceId;
    result.deviceIdBytes = deviceIdBytes;
    result.prodIosApnToken = prodIosApnToken;
    result.androidGcmTokenBytes = androidGcmTokenBytes;
    result.bitField0 = bitField0;
    return result;
  }

 @Override
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  return BumbleProtos.setPushTokenRequestFieldAccessorTable
    .ensureFieldAccessorsInitialized(SetPushTokenRequest.class, SetPushTokenRequestBuilder.class);
 }

 public SetPushTokenRequest getDefaultInstanceForType() {
  return SetPushTokenRequest.getDefaultInstance();
 }

 public SetPushTokenRequest buildPartial() {
  return build();
 }
}
