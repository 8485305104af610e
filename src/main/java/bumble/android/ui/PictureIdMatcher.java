package bumble.android.ui;

import bumble.android.data.StoredImage;

/**
 * Matches pictures whose metadata carries the given ID.
 */
class PictureIdMatcher implements com.google.common.base.Predicate {

  /**
   * ID to match.
   */
  private final String deviceId;

  /**
   * Matches pictures whose metadata carries the given ID.
   *
   * @param deviceId ID to match
   */
  public PictureIdMatcher(String deviceId) {
    // This must be non-null, because matches calls equals on it.
    this.deviceId = deviceId;
  }

  @Override public boolean apply(Object input) {
    // Input that is not a StoredImage throws ClassCastException here.
    return matches((StoredImage) input);
  }

  public boolean matches(StoredImage input) {
    return deviceId.equals(input.getMetadata().getDeviceId());
  }
}
