/*
 * Maps each request kind to its protobuf enum number and back, so a number read from the wire can
 * be turned into a constant.
 */
package bumble.assets.proto;

import com.google.protobuf.Internal;

/**
 * What an ApiRequest asks the cloud for; each type carries its own sub-request.
 */
public enum RequestType implements Internal.EnumLite {
  SET_PRESENCE(1),
  SET_PUSH_TOKEN(2),
  UPLOAD_ASSET(3),
  DISCOVER(4),
  DOWNLOAD_ASSETS(5);

  @Override
  public final int getNumber() { return value; }

  /**
   * Returns null for any number outside 1 to 5, for example 0 or 6, so callers must check for null
   * before using the result.
   */
  public static RequestType forNumber(int value) {
    switch (value) {
      case 1: return SET_PRESENCE;
      case 2: return SET_PUSH_TOKEN;
      case 3: return UPLOAD_ASSET;
      case 4: return DISCOVER;
      case 5: return DOWNLOAD_ASSETS;
      default: return null;
    }
  }

  private final int value;

  RequestType(int value) {
    this.value = value;
  }
}
